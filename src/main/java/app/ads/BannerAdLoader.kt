package app.ads

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import j7.c_2
import j7.f_2
import j7.g_2
import j7.h_2
import j7.l_2
import java.util.UUID

class BannerAdLoader(
    @JvmField val activity: Activity,
    container: FrameLayout
) {

    interface AdListener {
        fun onAdLoaded()
        fun onAdFailedToLoad(code: Int)
    }

    @JvmField
    val adView = h_2(this.activity)


    /**
     * The banner starts as GONE and is only made visible after a successful load, so an empty slot
     * takes no layout space.
     */
    init {
        container.addView(adView)
        adView.visibility = View.GONE
    }

    @JvmField
    var listener: AdListener? = null

    fun getAdSize(): g_2 {
        // Use the screen width in dp as the ad width.
        val display = this.activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Pixel width over density gives the width in dp, truncated; for example 1080 px at
        // density 2.625 gives 411 dp.
        var adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()

        // Get the adaptive ad size for that width.
        return g_2.a(this.activity, adWidth)

    }

    fun loadBanner() {
        val adRequest = f_2(f_2.a_2())
        adView.setAdSize(getAdSize())
        // Each load replaces the previous ad listener, so callbacks only reflect the latest
        // request.
        adView.setAdListener(object : c_2() {
            override fun onAdFailedToLoad(p0: l_2) {
                super.onAdFailedToLoad(p0)

                // Hide on failure so an earlier banner does not stay visible; the listener
                // receives the error code from p0.a.
                adView.visibility = View.GONE
                this@BannerAdLoader.listener?.onAdFailedToLoad(p0.a)

            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                adView.visibility = View.VISIBLE
                this@BannerAdLoader.listener?.onAdLoaded()


            }
        })
        adView.a(adRequest)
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
        val builder = f_2.a_2()
        builder.a(AdMobAdapter::class.java, extras)
        val adRequest = f_2(builder)

        adView.setAdListener(object : c_2() {
            override fun onAdFailedToLoad(p0: l_2) {
                super.onAdFailedToLoad(p0)

                adView.visibility = View.GONE
                this@BannerAdLoader.listener?.onAdFailedToLoad(p0.a)

            }

            override fun onAdLoaded() {
                super.onAdLoaded()

                adView.visibility = View.VISIBLE
                this@BannerAdLoader.listener?.onAdLoaded()


            }
        })
        adView.a(adRequest)
    }

    fun setAdUnitId(id: String?): BannerAdLoader {
        adView.setAdUnitId(id)
        return this
    }

}
