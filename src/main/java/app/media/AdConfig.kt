package app.media

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Ad and paywall switches of the app. VideoToMP3Application creates one at start; the values
 * below hold until RemoteConfigCompleteListener copies the fetched remote values over them.
 */
class AdConfig {
    /**
     * Null until something assigns it; nothing in this class fetches or reads it.
     */
    @JvmField
    var remoteConfig: FirebaseRemoteConfig? = null

    /** Minimum gap between two full-screen ads, in seconds. */
    @JvmField
    var adIntervalSeconds: Int = 15

    /** First open: true = language screen then interstitial, false = product paywall. */
    @JvmField
    var showInterstitial: Boolean = true

    /** Subscription offered by the product paywall; null = the paywall's own default. */
    @JvmField
    var defaultSubscriptionId: String? = null

    /** Native unit of the language screen; null = the screen's own default. */
    @JvmField
    var nativeAdId: String? = null

    /** Native unit of the home screen. */
    @JvmField
    var nativeAdUnitId: String? = null

    /** Native unit of the onboarding preview. */
    @JvmField
    var nativePreviewId: String? = null

    /** Whether the onboarding preview is shown after the language screen (not a purchase). */
    @JvmField
    var isPurchased: Boolean = false

    /** Banner (true) or native ad (false) on the screens that offer both. */
    @JvmField
    var bannerEnabled: Boolean = true

    /** Whether the home banner loads as a collapsible banner. */
    @JvmField
    var isBannerAutoLoad: Boolean = false

    /**
     * True by default, so native ads stay enabled until the remote values are copied in.
     */
    @JvmField
    var nativeEnabled: Boolean = true

    /** Interstitial when leaving the audio picker. */
    @JvmField
    var exitAdEnabled: Boolean = false
}
