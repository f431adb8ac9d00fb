// Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus (service not
// rebuilt): the status MobileAds.initialize reports; the app reads none of its members.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
