// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, a
// service that is not rebuilt): settings apply, fetchAndActivate completes, and every value is the
// SDK's default (false, 0, empty), since the app sets none.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // False means no newly fetched values were activated.
        return Tasks.forResult(false);
    }

    /** The value of key: here always the static default, as nothing was fetched or set. */
    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                return 0L;
            }

            @Override
            public boolean asBoolean() {
                return false;
            }

            @Override
            public String asString() {
                return "";
            }

            @Override
            public int getSource() {
                return VALUE_SOURCE_STATIC;
            }
        };
    }
}
