package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.dalravik.mp3cutter.videotoaudio.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import ads.NativeAdBinder

/**
 * Inflates the ad layout and builds the loader in the constructor; a layoutRes of zero or less
 * selects R.layout.layout_admob_native. Loaded ads go through NativeAdBinder into the container.
 * The trailing parent argument that the callers pass is always null; the ad goes into container
 * only.
 */
class NativeAdLoader(@JvmField val context: Context, container: FrameLayout, @JvmField val adUnitId: String, @LayoutRes layoutRes: Int) {

    constructor(context: Context, container: FrameLayout, adUnitId: String, @LayoutRes layoutRes: Int, parent: ViewGroup?) :
        this(context, container, adUnitId, layoutRes)

    interface AdCallback {
        fun onAdLoaded()
        fun onAdFailedToLoad(code: Int)
    }

    @JvmField
    var adLoader: AdLoader? = null

    @JvmField
    var listener: AdCallback? = null

    init {
        val adView = LayoutInflater.from(context)
            .inflate(if (layoutRes <= 0) R.layout.layout_admob_native else layoutRes, null) as NativeAdView
        try {
            // Build the ad loader with the native ad binder, the ad listener and the native options
            val nativeAdBinder = NativeAdBinder(
                container,
                this@NativeAdLoader,
                adView
            )
            val adListener = NativeAdLoadFailureHandler(this@NativeAdLoader)
            adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAdBinder)
                .withAdListener(adListener)
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    fun load() {
        val adRequest = AdRequest.Builder().build()
        val adLoader = this.adLoader
        // A null adLoader makes load a no-op.
        if (adLoader != null) {
            adLoader.loadAd(adRequest)
        }
    }


    fun loadAd() = load()

    /** The name NativeAdBinder reads the listener under. */
    val callback: AdCallback?
        get() = listener
}
