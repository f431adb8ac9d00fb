/*
 * Shows a subscription offer screen with a fixed list of feature rows, a billing connection that
 * loads one subscription product, and controls to buy it, skip it or close. initViews reads two
 * intent flags, fills the list, builds a BillingManager with a one-product query and connects it.
 * The listener callbacks then load products, query purchases, store the matching product, and on
 * any purchase outcome open HomeActivity. openPremium decides whether the skip text or the close
 * image is shown and where skipping or going back leads. onDestroy cancels the purchase query and
 * disconnects billing.
 */
package com.dalravik.videotomp3.provider

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ProductAdapter
import app.binding.ProgressListBinding
import app.export.TextItem
import app.ui.CallbackHub
import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.ui.activity.HomeActivity
import com.dalravik.videotomp3.ui.activity.LangActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProdActivity : BaseActivity2<ProgressListBinding>() {

    /**
     * Read from the intent in initViews; it switches which controls are visible and which route
     * goToNextScreen and handleBackPress take.
     */
    private var openPremium: Boolean = false
    private var prodAfterAd: Boolean = false
    /**
     * Set on the first goToNextScreen call and never reset, so repeated taps on titleThree or
     * divider navigate only once.
     */
    private var navigationStarted = false
    @JvmField
    var billingClient: BillingManager? = null
    /**
     * Stays null until onProductsLoaded finds details whose productId equals subscriptionId; until
     * then a tap on the continue card does nothing.
     */
    private var product: ProductDetails? = null
    private var products = ArrayList<ProductDetails>()
    /**
     * Filled in initViews before the product query is built, so the query and the match in
     * onProductsLoaded use the same id.
     */
    private var subscriptionId: String = ""
    /** The purchase query started in onBillingClientReady; cancelled in onDestroy. */
    private var pendingJob: Job? = null

    override fun createBinding(): ViewBinding = ProgressListBinding.inflate(layoutInflater)

    override fun initViews() {
        // Both flags default to false when the extra is missing.
        prodAfterAd = intent.getBooleanExtra("extra_prod_after_ad", false)
        openPremium = intent.getBooleanExtra("extra_open_premium", false)

        FirebaseAnalytics.getInstance(this).logEvent("vtmp3_event_start_prod", null)
        val textItems = ArrayList<TextItem>()
        textItems.add(TextItem(getString(R.string.text_video_to_mp3), R.drawable.ic_convert, true, true))
        textItems.add(TextItem(getString(R.string.text_trim_video), R.drawable.ic_cut, true, true))
        textItems.add(TextItem(getString(R.string.text_audio_cutter), R.drawable.ic_cut_audio, true, true))
        textItems.add(TextItem(getString(R.string.text_fade_in), R.drawable.ic_fade_prod, false, true))
        textItems.add(TextItem(getString(R.string.text_unlimited_merge), R.drawable.ic_crown_1_1, false, true))
        textItems.add(TextItem(getString(R.string.text_many_format), R.drawable.ic_file, false, true))
        textItems.add(TextItem(getString(R.string.remove_ad), R.drawable.ic_lock_ad, false, true))

        val adapter = ProductAdapter()
        adapter.setItems(textItems)
        binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recycler.adapter = adapter

        val callbackHub = CallbackHub(this)
        // The safe cast and elvis fall back to the literal id when the application is not
        // VideoToMP3Application or it has no adConfig.
        subscriptionId = (application as? VideoToMP3Application)?.adConfig?.defaultSubscriptionId ?: "sub_1_week_2"
        billingClient = BillingManager(this, callbackHub).apply {
            val productBuilder = QueryProductDetailsParams.Product.newBuilder()
            productBuilder.setProductId(subscriptionId)
            // The query holds only this single subscription product, so onProductsLoaded can
            // receive at most the details for it.
            productBuilder.setProductType("subs")
            productQuery = mutableListOf(productBuilder.build())
            billingListener = object : BillingManager.BillingListener {
                override fun onPremiumChecked(isPremium: Boolean) {}

                override fun onBillingClientReady() {
                    // Billing callbacks can arrive after the screen has finished; this check skips
                    // loading and querying on a dead activity.
                    if (isActivityAlive()) {
                        this@ProdActivity.billingClient?.loadProducts()
                        // queryPurchases runs on the IO dispatcher; the job is kept so onDestroy
                        // can cancel it.
                        pendingJob = CoroutineScope(Dispatchers.IO).launch {
                            this@ProdActivity.billingClient?.queryPurchases()
                        }
                        pendingJob!!.start()
                    }
                }
                override fun onProductsLoaded(list: List<ProductDetails>) {
                    if (isActivityAlive()) runOnUiThread {
                        // The list is copied, and the fields are written on the UI thread, where
                        // the continue card's click listener reads product.
                        val items = ArrayList(list)
                        products = items
                        // With no matching id, product stays null and buying stays disabled.
                        product = list.firstOrNull { it.productId == subscriptionId }
                    }
                }
                override fun onProductsFailed(list: List<ProductDetails>) {
                }
                override fun onPurchasesUpdated(purchases: List<Purchase>, isPremium: Boolean) {
                    if (isActivityAlive()) {
                        FirebaseAnalytics.getInstance(this@ProdActivity).logEvent("vtmp3_event_prod_bought", null)
                        // Acknowledged, updated and failed purchases all log the same event and go
                        // through onPurchaseResult, so each ends on HomeActivity.
                        onPurchaseResult()
                    }
                }
                override fun onPurchaseFailed(purchases: List<Purchase>, isPremium: Boolean) {
                    if (isActivityAlive()) {
                        FirebaseAnalytics.getInstance(this@ProdActivity).logEvent("vtmp3_event_prod_bought", null)
                        onPurchaseResult()
                    }
                }
                override fun onSetupFinished(success: Boolean) {
                }
                override fun onPurchaseAcknowledged(purchase: Purchase, isPremium: Boolean) {
                    if (isActivityAlive()) {
                        FirebaseAnalytics.getInstance(this@ProdActivity).logEvent("vtmp3_event_prod_bought", null)
                        onPurchaseResult()
                    }
                }
            }
            connect()
        }

        // The skip text joins two strings with a space.
        binding.titleThree.text = getString(R.string.text_or) + " " + getString(R.string.text_try_limited)
        val tryClick = { goToNextScreen() }
        binding.titleThree.setOnClickListener { tryClick() }
        binding.divider.setOnClickListener { tryClick() }
        binding.image.setOnClickListener { finish() }
        // The continue card buys the offered subscription once its details are loaded.
        binding.video.setOnClickListener {
            val offered = product
            if (offered != null) billingClient?.launchPurchase(this, offered)
        }

        // With openPremium the skip text is shown and the close image removed; otherwise the skip
        // text is INVISIBLE, so it keeps its space but takes no taps.
        if (openPremium) {
            binding.titleThree.visibility = View.VISIBLE
            binding.image.visibility = View.GONE
        } else {
            binding.image.visibility = View.VISIBLE
            binding.titleThree.visibility = View.INVISIBLE
        }
    }

    /**
     * Back with openPremium behaves like skip; otherwise it finishes only after the interstitial
     * callback runs.
     */
    override fun handleBackPress() {
        if (openPremium) {
            goToNextScreen()
        } else {
            showInterstitialAd(getAdDelaySeconds()) { finish() }
        }
    }

    /**
     * Routes: openPremium with prodAfterAd shows an interstitial with zero delay and then goes
     * home; openPremium alone opens LangActivity with both flags false; otherwise it goes home at
     * once.
     */
    private fun goToNextScreen() {
        if (navigationStarted) return
        navigationStarted = true
        if (openPremium) {
            if (prodAfterAd) {
                showInterstitialAd(0) { goHome() }
            } else {
                startActivity(Intent(this, LangActivity::class.java).apply {
                    putExtra("extra_show_exit_button", false)
                    putExtra("extra_prod_after_ad", false)
                })
                finish()
            }
        } else {
            goHome()
        }
        // Runs on every route after navigation was started, since finish and startActivity only
        // request the change.
        incrementOpenCount()
        // Only the route without openPremium shows the extra delayed interstitial, whose callback
        // is empty.
        if (openPremium) return
        showInterstitialAd(getAdDelaySeconds()) { }
    }

    private fun incrementOpenCount() {
        // Reads and rewrites the same key, so a stored 2 becomes 3; a missing value counts from 0
        // to 1.
        getSharedPreferences("video_maker_preference", MODE_PRIVATE).edit().putInt("pref_count_first_open", getSharedPreferences("video_maker_preference", MODE_PRIVATE).getInt("pref_count_first_open", 0) + 1).apply()
    }

    private fun goHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // HomeActivity receives this flag only on the skip routes, not after a purchase.
        intent.putExtra("pref_show_interstitial_first_time", true)
        startActivity(intent)
        finish()
    }

    private fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    private fun onPurchaseResult() {
        // The check is repeated inside the posted block because the activity may finish between
        // the callback and the UI thread running it.
        runOnUiThread { if (!isFinishing && !isDestroyed) openHomeAfterPurchase() }
    }

    private fun openHomeAfterPurchase() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    companion object { const val DEFAULT_ARG = 0 }

    override fun onDestroy() {
        // The query is cancelled and billing disconnected before the field is cleared, so later
        // callbacks calling billingClient?. find null and do nothing.
        pendingJob?.cancel()
        billingClient?.disconnect()
        billingClient = null
        super.onDestroy()
    }
}
