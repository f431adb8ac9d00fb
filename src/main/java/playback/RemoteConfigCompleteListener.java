package playback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.media.AdConfig;

/**
 * End of the remote-config fetch started in VideoToMP3Application.onCreate: copies the values the
 * server sent into the app's AdConfig. A failed fetch, or a key the server did not send, keeps the
 * AdConfig value, so the SDK's static defaults (false, 0, "") never replace the app's own.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final AdConfig adConfig;

    public RemoteConfigCompleteListener(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig remoteConfig = adConfig.remoteConfig;
        // A failed fetch, or no config instance, leaves every AdConfig field as it was.
        if (!task.isSuccessful() || remoteConfig == null) {
            return;
        }
        FirebaseRemoteConfigValue value = remote(remoteConfig, "ad_interval_seconds");
        // asLong is narrowed to int, so a value past Integer.MAX_VALUE wraps. For example,
        // 2147483648 becomes -2147483648.
        if (value != null) adConfig.adIntervalSeconds = (int) value.asLong();
        value = remote(remoteConfig, "show_interstitial");
        if (value != null) adConfig.showInterstitial = value.asBoolean();
        value = remote(remoteConfig, "default_subscription_id");
        // An empty string sent by the server is still copied, since only the value's source is
        // checked.
        if (value != null) adConfig.defaultSubscriptionId = value.asString();
        value = remote(remoteConfig, "native_ad_id");
        if (value != null) adConfig.nativeAdId = value.asString();
        value = remote(remoteConfig, "native_ad_unit_id");
        if (value != null) adConfig.nativeAdUnitId = value.asString();
        value = remote(remoteConfig, "native_preview_id");
        if (value != null) adConfig.nativePreviewId = value.asString();
        value = remote(remoteConfig, "is_purchased");
        // A server value can set this flag or clear it.
        if (value != null) adConfig.isPurchased = value.asBoolean();
        value = remote(remoteConfig, "banner_enabled");
        if (value != null) adConfig.bannerEnabled = value.asBoolean();
        value = remote(remoteConfig, "banner_auto_load");
        if (value != null) adConfig.isBannerAutoLoad = value.asBoolean();
        value = remote(remoteConfig, "native_enabled");
        if (value != null) adConfig.nativeEnabled = value.asBoolean();
        value = remote(remoteConfig, "exit_ad_enabled");
        if (value != null) adConfig.exitAdEnabled = value.asBoolean();
    }

    /** The value of key when it came from the server, else null. */
    private static FirebaseRemoteConfigValue remote(FirebaseRemoteConfig remoteConfig, String key) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        // Default and static values have another source and give null, as does a key the server
        // did not send.
        return value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE ? value : null;
    }
}
