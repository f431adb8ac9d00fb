package app.ads

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener as SdkAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.util.UUID

/**
 * The trailing parent argument that the callers pass is always null; the banner goes into
 * container only.
 */
class BannerAdLoader(
    @JvmField val activity: Activity,
    container: FrameLayout
) {

    constructor(activity: Activity, container: FrameLayout, parent: ViewGroup?) : this(activity, container)

    interface AdListener {
        fun onAdLoaded()
        fun onAdFailedToLoad(code: Int)
    }

    @JvmField
    val adView = AdView(this.activity)


    /**
     * The banner starts as GONE and is only made visible after a successful load, so an empty slot
     * takes no layout space.
     */
    init {
        container.addView(adView)
        adView.visibility = View.GONE
    }

    var listener: AdListener? = null

    fun getAdSize(): AdSize {
        // Use the screen width in dp as the ad width.
        val display = this.activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Pixel width over density gives the width in dp, truncated; for example 1080 px at
        // density 2.625 gives 411 dp.
        val adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()

        // Get the adaptive ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adWidth)

    }

    fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        adView.setAdSize(getAdSize())
        // Each load replaces the previous ad listener, so callbacks only reflect the latest
        // request.
        adView.setAdListener(object : SdkAdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)

                // Hide on failure so an earlier banner does not stay visible; the listener
                // receives the error code from error.code.
                adView.visibility = View.GONE
                this@BannerAdLoader.listener?.onAdFailedToLoad(error.code)

            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                adView.visibility = View.VISIBLE
                this@BannerAdLoader.listener?.onAdLoaded()


            }
        })
        adView.loadAd(adRequest)
    }

    /**
     * Requests a banner with collapsible set to bottom; when randomString is true, every call
     * attaches a new UUID as collapsible_request_id.
     */
    fun loadCollapsible(randomString: Boolean) {
        adView.setAdSize(this.getAdSize())
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        if (randomString) {
            extras.putString("collapsible_request_id", UUID.randomUUID().toString())
        }
        val builder = AdRequest.Builder()
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        val adRequest = builder.build()

        adView.setAdListener(object : SdkAdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)

                adView.visibility = View.GONE
                this@BannerAdLoader.listener?.onAdFailedToLoad(error.code)

            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                adView.visibility = View.VISIBLE
                this@BannerAdLoader.listener?.onAdLoaded()


            }
        })
        adView.loadAd(adRequest)
    }

    fun setAdUnitId(id: String?): BannerAdLoader {
        adView.setAdUnitId(id)
        return this
    }

    // The names the callers use: loadAd sets the unit id, load()/show() load a plain banner and
    // load(Boolean) a collapsible one.
    fun loadAd(id: String?): BannerAdLoader = setAdUnitId(id)

    fun load() = loadBanner()

    fun show() = loadBanner()

    fun load(randomString: Boolean) = loadCollapsible(randomString)

}
