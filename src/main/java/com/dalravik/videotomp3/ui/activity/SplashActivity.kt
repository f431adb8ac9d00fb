/*
 * The splash screen first opens a Google Play Billing connection and asks for the user's
 * subscription and one-time purchases. If billing fails or disconnects, it falls back to the pro
 * flag stored in "video_maker_preference". A pro user goes straight to navigateNext, and everyone
 * else goes through setupConsent, which requests UMP consent info through the shared
 * ConsentManager. navigateNext picks the next screen only once, guarded by hasNavigated, from the
 * pro flag, the first-open count, the region and the app's ad config. It may then show a preloaded
 * interstitial from InterstitialHolder after starting that screen. The billing client is ended and
 * cleared both on back press and in onDestroy.
 */
package com.dalravik.videotomp3.ui.activity

import android.content.Intent
import android.os.RemoteException
import com.android.billingclient.api.BillingClient
import android.util.Log

import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.provider.ProdActivity
import com.dalravik.videotomp3.provider.VideoToMP3Application

import com.google.android.ump.ConsentDebugSettings

import videos.SplashPurchasesUpdatedListener

import app.binding.ProgressCardBinding

import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

import studio.ConsentCallback
import studio.ConsentFailureListener
import studio.StudioAudioFragment

import callbacks.ConsentSuccessListener

import app.listeners.SplashAdInitListener

import handlers.InAppPurchasesListener

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryPurchasesParams

import app.consent.ConsentManager

import com.google.android.ump.ConsentRequestParameters

import app.ads.InterstitialAdLoader
import app.ads.InterstitialHolder
import app.ads.InterstitialFullScreenAdapter

import app.media.AppHelper
import utils.PrefUtils

import com.google.android.gms.ads.MobileAds

class SplashActivity : BaseActivity2<ProgressCardBinding>() {

    @JvmField
    val tag = "SplashActivity111"

    /**
     * Set to true by the billing-failure path or by setupConsent when the stored pro flag is set;
     * navigateNext does nothing while it is false.
     */
    @JvmField
    var isPro = false
    /**
     * Set by navigateNext before it starts any activity, so a second call, or a late disconnect
     * callback, cannot open another screen.
     */
    @JvmField
    var hasNavigated = false
    @JvmField
    var counter = 0
    /**
     * Atomic so that the check and the set in initAdsSdk happen as one step, whatever thread calls
     * it.
     */
    @JvmField
    val adsInitStarted = AtomicBoolean(false)
    /**
     * Built in initViews and set to null by handleBackPress and onDestroy; the setup callback
     * re-reads it, so no query runs once it has been cleared.
     */
    @JvmField
    var billingClient: BillingClient? = null
    /**
     * Filled by setupConsent with the shared ConsentManager instance.
     */
    @JvmField
    var consentHelper: ConsentManager? = null

    override fun createBinding(): ProgressCardBinding = ProgressCardBinding.inflate(layoutInflater)

    override fun initViews() {
        val purchasesListener = SplashPurchasesUpdatedListener.instance
        // Play Billing requires pending purchases to be enabled when the client is built; these
        // options allow them for one-time products.
        val options = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        val client = BillingClient.newBuilder(this).setListener(purchasesListener)
            .enablePendingPurchases(options).build()
        billingClient = client

        // startConnection is asynchronous, and whichever of the two callbacks below fires drives
        // the rest of the splash flow.
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 is the success code; on any other code no purchases are queried
                // and the splash goes on as when the service disconnects.
                if (billingResult.responseCode == 0) {
                    // The field is read again rather than captured, because onDestroy or back
                    // press may have cleared it before setup finished.
                    val subsClient = billingClient
                    if (subsClient != null) {
                        val builder = QueryPurchasesParams.newBuilder()
                        // "subs" and "inapp" are the Play Billing product types for subscriptions
                        // and one-time products, and each type needs its own query.
                        builder.setProductType("subs")
                        val query = builder.build()
                        // Both queries are sent back to back, and their results arrive
                        // asynchronously in listeners that are given this activity.
                        subsClient.queryPurchasesAsync(query, StudioAudioFragment(this@SplashActivity, 3))
                    }
                    val inAppClient = billingClient
                    if (inAppClient != null) {
                        val builder = QueryPurchasesParams.newBuilder()
                        builder.setProductType("inapp")
                        val query = builder.build()
                        inAppClient.queryPurchasesAsync(query, InAppPurchasesListener(this@SplashActivity))
                    }
                } else {
                    onBillingServiceDisconnected()
                }
            }

            override fun onBillingServiceDisconnected() {
                // A callback that arrives after the activity is finishing or destroyed, or after
                // navigation, starts nothing.
                if (!isActivityAlive() || hasNavigated) return
                val pref = getSharedPreferences("video_maker_preference", MODE_PRIVATE)

                // A missing key reads as false, so only a stored true skips consent.
                val isProUser = pref.getBoolean("pref_is_pro", false)
                if (isProUser) {
                    isPro = true
                    navigateNext()
                } else {
                    setupConsent(this@SplashActivity)
                }
            }
        })
    }

    override fun handleBackPress() {
        // The billing connection is ended and the shared interstitial loader is dropped before the
        // screen finishes.
        billingClient?.endConnection()
        billingClient = null
        if (InterstitialHolder.interstitialLoader != null) InterstitialHolder.interstitialLoader = null
        finish()
    }

    /**
     * Starts HomeActivity with the first-time interstitial extra and finishes this screen, then
     * tries to show the preloaded interstitial. Every exit without an ad reports FAILED to a
     * callback that ignores its result.
     */
    fun openHomeAndShowAd() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("pref_show_interstitial_first_time", true)
        startActivity(intent)
        finish()
        val callback = object : InterstitialAdLoader.InterstitialResultListener {
            override fun onResult(result: InterstitialAdLoader.ShowResult?) {
            }
        }

        val result = InterstitialAdLoader.ShowResult.FAILED
        val loader = InterstitialHolder.interstitialLoader
        if (loader == null) {
            callback.onResult(result)
            return
        }
        val pref = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
        // A pro flag saved in preferences skips the ad.
        if (pref.getBoolean("pref_is_pro", false)) {
            callback.onResult(result)
            return
        }
        val ad = loader.interstitialAd
        if (ad != null) {
            ad.setFullScreenContentCallback(InterstitialFullScreenAdapter(callback, loader))
            // After show, the loader is marked as loading and the show time is stored in epoch
            // milliseconds under pref_last_time_show_full_ads.
            ad.show(this)
            loader.loading = true
            val currentTime = System.currentTimeMillis()
            val prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
            prefs.edit().putLong("pref_last_time_show_full_ads", currentTime).apply()
        } else {
            // With no ad ready, FAILED is reported and the loader starts loading one.
            callback.onResult(result)
            loader.loadAd("ca-app-pub-0000000000000000/0000000000")
        }
    }

    /** Initializes the Mobile Ads SDK once; later calls are ignored. */
    fun initAdsSdk() {
        // getAndSet returns the old value, so only the first call sees false and goes on; a second
        // call gets true and returns.
        if (adsInitStarted.getAndSet(true)) return
        Log.w(tag, "init ads sdk")
        val listener = SplashAdInitListener(this)
        MobileAds.initialize(this, listener)
    }

    /**
     * True only while the activity is neither finishing nor destroyed.
     */
    fun isActivityAlive() = !isFinishing && !isDestroyed

    /** Decide next screen: pro -> Home; first open -> language or premium screen; else -> Home with interstitial flag */
    fun navigateNext() {
        // Proceeds at most once, and only after isPro is true; hasNavigated is set before any
        // branch runs.
        if (!isPro || hasNavigated) return
        hasNavigated = true

        val pref = getSharedPreferences("video_maker_preference", MODE_PRIVATE)

        // Re-reads the stored pro flag: a pro user goes to HomeActivity with no extras and no ad.
        val isProUser = pref.getBoolean("pref_is_pro", false)
        if (isProUser) {
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
            finish()
            return
        } else {
            val pref = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
            // The count defaults to 0, so a fresh install takes the first-open branch, and any
            // other count goes to openHomeAndShowAd.
            val countFirstOpen = pref.getInt("pref_count_first_open", 0)
            if (countFirstOpen == 0) {
                // In a special region, first open skips the language and premium screens, and the
                // open count is not raised on this path.
                if (AppHelper.isSpecialRegion(this)) {
                    openHomeAndShowAd()
                    return
                }

                // A different Application class, a null config or a null flag all count as false.
                val showInterstitial =
                    if (application is VideoToMP3Application)
                        (application as VideoToMP3Application).adConfig?.showInterstitial
                            ?: false
                    else false

                if (showInterstitial) {
                    // Open the language screen, then show the interstitial if one is loaded

                    AppHelper.incrementActivityCount(this)
                    // Stores count + 1, so 0 becomes 1 and the next launch no longer takes the
                    // first-open branch.
                    saveOpenCount(countFirstOpen)
                    val intent =
                        Intent(this@SplashActivity, LangActivity::class.java).apply {
                            putExtra("extra_show_exit_button", false)
                            putExtra("extra_prod_after_ad", true)
                        }
                    startActivity(intent)
                    finish()

                    // The ad steps match openHomeAndShowAd, except that the early returns skip the
                    // callback and the no-ad branch only starts a load.
                    val callback = object : InterstitialAdLoader.InterstitialResultListener {
                        override fun onResult(result: InterstitialAdLoader.ShowResult?) {
                        }
                    }

                    val loader = InterstitialHolder.interstitialLoader
                    if (loader == null) {
                        return
                    }
                    val pref = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                    if (pref.getBoolean("pref_is_pro", false)) {
                        return
                    }
                    val ad = loader.interstitialAd
                    if (ad != null) {
                        ad.setFullScreenContentCallback(InterstitialFullScreenAdapter(callback, loader))
                        ad.show(this)
                        loader.loading = true
                        val currentTime = System.currentTimeMillis()
                        val prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                        prefs.edit().putLong("pref_last_time_show_full_ads", currentTime)
                            .apply()
                    } else {

                        loader.loadAd("ca-app-pub-0000000000000000/0000000000")
                    }
                } else {

                    // Without the interstitial flag, first open goes to ProdActivity instead and
                    // then runs the same ad steps.
                    AppHelper.incrementActivityCount(this)
                    saveOpenCount(countFirstOpen) // Save the new count
                    val intent =
                        Intent(this@SplashActivity, ProdActivity::class.java).apply {
                            putExtra("extra_open_premium", true)
                        }
                    startActivity(intent)
                    finish()

                    val callback = object : InterstitialAdLoader.InterstitialResultListener {
                        override fun onResult(result: InterstitialAdLoader.ShowResult?) {
                        }
                    }

                    val loader = InterstitialHolder.interstitialLoader
                    if (loader == null) {
                        return
                    }
                    val pref = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                    if (pref.getBoolean("pref_is_pro", false)) {
                        return
                    }
                    val ad = loader.interstitialAd
                    if (ad != null) {
                        ad.setFullScreenContentCallback(InterstitialFullScreenAdapter(callback, loader))
                        ad.show(this)
                        loader.loading = true
                        val currentTime = System.currentTimeMillis()
                        val prefs = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                        prefs.edit().putLong("pref_last_time_show_full_ads", currentTime)
                            .apply()
                    } else {
                        loader.loadAd("ca-app-pub-0000000000000000/0000000000")
                    }
                }

            } else {
                openHomeAndShowAd()
            }
        }
    }

    fun saveOpenCount(current: Int) {
        val pref = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
        // apply writes asynchronously; for example, current 0 stores 1.
        pref.edit().putInt("pref_count_first_open", current + 1).apply()
    }

    override fun onDestroy() {
        // Clearing the field makes a setup callback that arrives later skip its purchase queries.
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun setupConsent(activity: SplashActivity) {
            PrefUtils.putBoolean(activity, "pref_show_full_ad_pro", false)
            PrefUtils.putBoolean(activity, "pref_show_full_ad_setting", false)
            PrefUtils.putBoolean(activity, "pref_show_full_ad_home", false)

            if (PrefUtils.getBoolean(activity, "pref_is_pro")) {
                activity.isPro = true
                activity.navigateNext()
            } else {
                // Double-checked creation locked on ConsentManager's companion, so concurrent
                // callers share one instance.
                val manager = ConsentManager.instance ?: synchronized(ConsentManager) {
                    ConsentManager.instance ?: ConsentManager(activity).also { ConsentManager.instance = it }
                }
                activity.consentHelper = manager
                val listener = ConsentCallback(activity, 3)
                val debugBuilder = ConsentDebugSettings.Builder(activity)
                debugBuilder.setDebugGeography(1)
                debugBuilder.addTestDeviceHashedId("339F6E7CCA009EE534B39AB1F2B7BDFF")
                debugBuilder.setForceTesting(true)
                debugBuilder.build()
                val paramsBuilder = ConsentRequestParameters.Builder()
                // Marks the request as not under the age of consent.
                paramsBuilder.setTagForUnderAgeOfConsent(false)
                val requestParameters = paramsBuilder.build()
                // The update is asynchronous: success reaches ConsentSuccessListener with the
                // activity and the ConsentCallback, and failure reaches ConsentFailureListener
                // with the same callback.
                manager.consentInformation.requestConsentInfoUpdate(
                    activity,
                    requestParameters,
                    ConsentSuccessListener(activity, listener),
                    ConsentFailureListener(listener, 3)
                )
            }
        }
    }
}
