/*
 * Binds a Google Mobile Ads native ad into a layout and shows it in a host view group.
 * onNativeAdLoaded casts the three constructor values and registers each asset view by resource
 * id. It then writes the ad's text, icon, rating and advertiser into those views, hiding any whose
 * asset is missing. Finally it hands the ad to the view, swaps the view into the container and
 * tells the loader's callback. When the container is null, nothing is bound and no callback fires.
 */
package ads

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.NativeAdLoader
import com.dalravik.mp3cutter.videotoaudio.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Fields are typed Any?; onNativeAdLoaded() reads them as ViewGroup, NativeAdLoader and
 * NativeAdView, and another type fails with ClassCastException.
 */
class NativeAdBinder(
    val container: Any?,
    val loader: Any?,
    val nativeAdView: Any?
) : NativeAd.OnNativeAdLoadedListener
{
    // The casts run first, so a wrong or null loader or view throws even when the container is
    // null; only the container cast accepts null.
    override fun onNativeAdLoaded(nativeAd: NativeAd)
    {
        val container = container as ViewGroup?
        val loader = loader as NativeAdLoader
        val nativeAdView = nativeAdView as NativeAdView
        if (container != null) {
            nativeAdView.setVisibility(View.VISIBLE)
            // The !! casts below require the headline, body and call-to-action views to exist in
            // the layout; the icon, star and advertiser views may be absent.
            nativeAdView.setHeadlineView(nativeAdView.findViewById<View?>(R.id.ad_headline))
            nativeAdView.setBodyView(nativeAdView.findViewById<View?>(R.id.ad_body))
            nativeAdView.setCallToActionView(nativeAdView.findViewById<View?>(R.id.ad_call_to_action))
            nativeAdView.setIconView(nativeAdView.findViewById<View?>(R.id.ad_icon))
            nativeAdView.setStarRatingView(nativeAdView.findViewById<View?>(R.id.ad_stars))
            nativeAdView.setAdvertiserView(nativeAdView.findViewById<View?>(R.id.ad_advertiser))
            (nativeAdView.getHeadlineView() as TextView?)!!.setText(nativeAd.headline)
            (nativeAdView.getBodyView() as TextView?)!!.setText(nativeAd.body)
            (nativeAdView.getCallToActionView() as Button?)!!.setText(nativeAd.callToAction)
            // The media view is optional and is registered only when the layout has an ad_media
            // view.
            if (nativeAdView.findViewById<MediaView?>(R.id.ad_media) != null) {
                nativeAdView.setMediaView(nativeAdView.findViewById<View>(R.id.ad_media) as MediaView)
            }
            val icon: NativeAd.Image? = nativeAd.icon
            val iconView = nativeAdView.getIconView()
            val priceView = nativeAdView.getPriceView()
            val storeView = nativeAdView.getStoreView()
            val starRatingView = nativeAdView.getStarRatingView()
            val advertiserView = nativeAdView.getAdvertiserView()
            // A missing icon hides the icon view; an icon that is present is drawn and shown only
            // if the layout has an icon view.
            if (icon == null) {
                iconView?.visibility = View.GONE
            } else if (iconView != null) {
                (iconView as ImageView?)!!.setImageDrawable(icon.getDrawable())
                iconView.visibility = View.VISIBLE
            }
            // Price and store views are not registered here, so these blocks run only if the view
            // already holds them: a null value hides the view, and otherwise the view is shown
            // with the text.
            if (nativeAdView.getPriceView() != null) {
                if (nativeAd.price == null) {
                    if (priceView != null) {
                        priceView.visibility = View.GONE
                    }
                } else {
                    priceView?.visibility = View.VISIBLE
                    (nativeAdView.getPriceView() as TextView?)!!.setText(nativeAd.price)
                }
            }
            if (nativeAdView.getStoreView() != null) {
                if (nativeAd.store == null) {
                    if (storeView != null) {
                        storeView.visibility = View.GONE
                    }
                } else {
                    storeView?.visibility = View.VISIBLE
                    (nativeAdView.getStoreView() as TextView?)!!.setText(nativeAd.store)
                }
            }
            // The rating is shown only when the ad has one and a star view exists; for example, a
            // rating of 4.5 sets the bar to 4.5f.
            if (nativeAd.starRating == null) {
                starRatingView?.visibility = View.GONE
            } else if (nativeAdView.getStarRatingView() != null && nativeAd.starRating != null) {
                (nativeAdView.getStarRatingView() as RatingBar?)!!
                    .setRating(nativeAd.starRating!!.toFloat())
                starRatingView?.visibility = View.VISIBLE
            } else {
                starRatingView?.visibility = View.GONE
            }
            if (nativeAd.advertiser == null) {
                advertiserView?.visibility = View.GONE
            } else {
                (nativeAdView.getAdvertiserView() as TextView?)!!.setText(nativeAd.advertiser)
                advertiserView?.visibility = View.VISIBLE
            }
            // setNativeAd comes after every asset view is registered and filled, so the ad is
            // attached to the finished layout.
            nativeAdView.setNativeAd(nativeAd)
            // Any earlier content, such as a previous ad, is removed so the container shows only
            // this ad.
            container.removeAllViews()
            container.addView(nativeAdView)
            // The loader hears of the load only after the ad is in the container; a null callback
            // is skipped.
            val adCallback = loader.callback
            adCallback?.onAdLoaded()
        }
    }
}
