// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (Firebase Remote Config,
// a service that is not rebuilt): one value as FirebaseRemoteConfig.getValue returns it; since
// nothing is fetched and the app sets no defaults, every value is the SDK's static default
// (false, 0, empty) with source VALUE_SOURCE_STATIC.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong();

    boolean asBoolean();

    String asString();

    int getSource();
}
