// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, a
// service that is not rebuilt): settings apply, fetchAndActivate completes with nothing new
// activated, and every value is the SDK's default (false, 0, empty), since the app sets none.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value of key: here always the static default, as nothing was fetched or set. */
    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                return DEFAULT_VALUE_FOR_LONG;
            }

            @Override
            public boolean asBoolean() {
                return DEFAULT_VALUE_FOR_BOOLEAN;
            }

            @Override
            public String asString() {
                return DEFAULT_VALUE_FOR_STRING;
            }

            @Override
            public int getSource() {
                return VALUE_SOURCE_STATIC;
            }
        };
    }
}
