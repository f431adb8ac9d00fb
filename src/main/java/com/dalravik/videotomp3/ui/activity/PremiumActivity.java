/*
 * Drives the premium purchase screen: initViews fills an auto-scrolling feature strip, builds a
 * BillingManager for four subscription products and wires callbacks that check isAlive before
 * handing results to tasks on the main thread. A plan tap stores selectedProduct, redraws the
 * cards through highlightPlan and, outside the special region, buys at once; in that region the
 * buy view buys instead. Back press chooses between finishing, going to HomeActivity with an ad,
 * and a TryMoreDialog for the first loaded product. onDestroy cancels jobs, stops the scroll,
 * releases the manager and nulls billingManager, which every other user checks.
 */
package com.dalravik.videotomp3.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseListAdapter;
import app.adapter.PremiumAdapter;
import app.ads.InterstitialAdLoader;
import app.ads.InterstitialHolder;
import android.animation.ObjectAnimator;
import app.billing.BillingManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import app.binding.IconTextBinding;
import app.binding.PremiumBinding;
import app.ui.TryMoreDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.media.AppHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Lambda;
import app.listeners.ClickListener;
import app.listeners.NoOpTask;
import app.listeners.PriceUpdateTask;
import app.listeners.ProPurchaseTask;
import app.listeners.ProRestoreTask;
import app.listeners.PurchaseResultTask;
import app.export.TextItem;
import app.ui2.CancelClickAction;
import app.ui2.NavigationClickListener;
import nav.SetupFinishedTask;
import nav.SubscriptionCheckedTask;
import kotlin.Unit;
import utils.ProductCallback;
import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.base.BaseActivity2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PremiumActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Assigned at the end of billing setup in initViews and set to null in onDestroy after
     * release(); every reader here, the two coroutines included, null-checks it, so taps,
     * callbacks and jobs that arrive after destruction do nothing.
     */
    public BillingManager billingManager;
    /**
     * Job running BillingReadyCoroutine, launched each time the billing client reports ready; its
     * scope is not tied to the activity, so onDestroy has to cancel it.
     */
    public Job loadJob;
    /**
     * Cancelled alongside loadJob in onDestroy when not null.
     */
    public Job restoreJob;
    /**
     * Loaded products indexed by position: the month button reads index 0, the week button index
     * 1, the year button index 3 and the back-press offer index 0, each after a size check. While
     * it is empty, plan taps and the offer dialog do nothing.
     */
    public ArrayList<ProductDetails> productDetailsList;
    /**
     * True when the intent carried extra_open_premium; leaving then starts HomeActivity and
     * finishes instead of just finishing or navigating home.
     */
    public boolean openPremiumExtra;
    /**
     * Main-looper handler that keeps autoScrollTask running; onDestroy removes the task from it.
     */
    public Handler handler;
    /**
     * Plan chosen by the last successful plan tap; while it is null and the plan layouts are
     * visible, both purchase paths do nothing and show no message.
     */
    public ProductDetails selectedProduct;
    /**
     * Created with the instance and filled in initViews, so the five feature rows are appended to
     * it rather than replacing its contents.
     */
    public ArrayList<TextItem> featureItems = new ArrayList<>();
    public long lastResumeTime = 0;
    /**
     * Counts onSetupFinished and onSubscriptionChecked calls; it is incremented before the isAlive
     * and result checks, so failed results and calls after finishing are counted too.
     */
    public int billingCallbackCount;

    /**
     * Moves the looping feature list on by a few pixels and posts itself again, so the features
     * scroll by on their own until the screen is destroyed.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            ((PremiumBinding) getBinding()).rvPremium.scrollBy(2, 0);
            // Two pixels every 10 ms is about 200 pixels a second; the task reposts itself on each
            // run, so only removeCallbacks in onDestroy ends the chain.
            handler.postDelayed(this, 10L);
        }
    };
    /**
     * Set by the back-press dialog's buy action just before it launches a purchase, so
     * onPurchaseCompleted logs the on-back event instead of the plain bought event.
     */
    public boolean boughtOnBack;

    @Override
    public void initViews() {
        openPremiumExtra = getIntent().getBooleanExtra("extra_open_premium", false);

        // Reset to an empty list; plan taps and the back-press offer check its size before reading
        // any index.
        productDetailsList = new ArrayList<>();
        // Five feature rows in display order, handed to the adapter below.
        featureItems.add(new TextItem(getString(R.string.text_unlimited_merge), R.drawable.ic_crown_1_1, false, false, 12));
        featureItems.add(new TextItem(getString(R.string.text_fade_in), R.drawable.ic_fade_prod, false, false, 12));
        featureItems.add(new TextItem(getString(R.string.text_many_format), R.drawable.ic_file, false, false, 12));
        featureItems.add(new TextItem(getString(R.string.remove_ad), R.drawable.ic_lock_ad, false, false, 12));
        featureItems.add(new TextItem(getString(R.string.text_more_feature), R.drawable.ic_menu, false, false, 12));
        // setItems receives featureItems only after all five rows are in it.
        BaseListAdapter<TextItem, IconTextBinding> adapter = new PremiumAdapter(this);
        adapter.setItems(featureItems);
        ((PremiumBinding) getBinding()).rvPremium.setHasFixedSize(true);
        ((PremiumBinding) getBinding()).rvPremium.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((PremiumBinding) getBinding()).rvPremium.setAdapter(adapter);

        // Bound to the main looper, so the RecyclerView calls in autoScrollTask run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // First tick after 10 ms; each tick schedules the next.
        handler.postDelayed(autoScrollTask, 10L);

        ProductCallback callback = new ProductCallback(this, 3);
        // Stored in billingManager only after connect(); onBillingClientReady uses this local
        // rather than the field, so it does not depend on when the field is set.
        BillingManager billing = new BillingManager(this, callback);


        // Four products, all of type subs; productDetailsList is later indexed by position, so its
        // order, not this array's, decides which product each plan button buys.
        QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[4];
        QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
        builder.setProductId("sub_1_week_2");
        builder.setProductType("subs");
        products[0] = builder.build();
        QueryProductDetailsParams.Product.Builder builder2 = QueryProductDetailsParams.Product.newBuilder();
        builder2.setProductId("sub_1_month_50_off");
        builder2.setProductType("subs");
        products[1] = builder2.build();
        QueryProductDetailsParams.Product.Builder builder3 = QueryProductDetailsParams.Product.newBuilder();
        builder3.setProductId("sub_1_year");
        builder3.setProductType("subs");
        products[2] = builder3.build();
        QueryProductDetailsParams.Product.Builder builder4 = QueryProductDetailsParams.Product.newBuilder();
        builder4.setProductId("sub_1_year_80_off");
        builder4.setProductType("subs");
        products[3] = builder4.build();
        // Set before connect(), so the list is in place by the time onBillingClientReady calls
        // loadProducts().
        billing.productList = Arrays.asList(products);

        // Each callback first checks isAlive and then hands UI work to runOnUiThread, which runs
        // it at once on the main thread or posts it there otherwise; results that arrive after
        // finish() are dropped.
        billing.callback = new BillingManager.BillingCallback() {
            @Override
            public void onProductDetailsLoaded(List<ProductDetails> detailsList) {
                if (isAlive()) {
                    // Only posts NoOpTask; the loaded list itself is not read here.
                    runOnUiThread(NoOpTask.INSTANCE);
                }
            }

            @Override
            public void onSetupFinished(boolean successfully) {
                final PremiumActivity self = PremiumActivity.this;
                self.billingCallbackCount++;
                // A failed setup is counted but posts no task.
                if (self.isAlive() && successfully) {
                    self.runOnUiThread(new SetupFinishedTask(self, 1));
                }
            }

            @Override
            public void onSubscriptionChecked(boolean isSubscribed) {
                final PremiumActivity self = PremiumActivity.this;
                self.billingCallbackCount++;
                // Only a positive check posts SubscriptionCheckedTask; a false result is just
                // counted.
                if (self.isAlive() && isSubscribed) {
                    self.runOnUiThread(new SubscriptionCheckedTask(self, 1));
                }
            }

            @Override
            public void onPurchaseCompleted(Purchase purchase, boolean success) {
                final PremiumActivity self = PremiumActivity.this;
                if (self.isAlive()) {
                    // The event name depends on whether the purchase was launched from the
                    // back-press dialog; it is logged for successful and failed purchases alike,
                    // before the result task runs.
                    if (self.boughtOnBack) {
                        FirebaseAnalytics.getInstance(self).logEvent("vtmp3_event_premium_bought_on_back", null);
                    } else FirebaseAnalytics.getInstance(self).logEvent("vtmp3_event_premium_bought", null);
                    // PurchaseResultTask gets the success flag, so both outcomes reach it.
                    self.runOnUiThread(new PurchaseResultTask(success, self));
                }
            }

            @Override
            public void onPurchasesUpdated(List<? extends Purchase> purchases, boolean success) {
                PremiumActivity self = PremiumActivity.this;
                if (self.isAlive()) {
                    // Updated purchases go to ProRestoreTask together with the success flag.
                    self.runOnUiThread(new ProRestoreTask(success, self));
                }
            }

            @Override
            public void onProductsFetched(List<ProductDetails> products) {
                PremiumActivity self = PremiumActivity.this;
                if (self.isAlive()) {
                    // Fetched products are passed to PriceUpdateTask along with the activity.
                    self.runOnUiThread(new PriceUpdateTask(self, products, 0));
                }
            }

            @Override
            public void onPurchaseRestored(List<? extends Purchase> subscriptions, boolean success) {
                PremiumActivity self = PremiumActivity.this;
                if (self.isAlive()) {
                    // Restored purchases go to ProPurchaseTask together with the success flag.
                    self.runOnUiThread(new ProPurchaseTask(success, self));
                }
            }

            @Override
            public void onBillingClientReady() {
                PremiumActivity self = PremiumActivity.this;
                if (self.isAlive()) {
                    // Loads the product details through the manager, then queries existing
                    // purchases in a separate coroutine on the IO dispatcher.
                    billing.loadProducts();
                    // A fresh scope on Dispatchers.IO is not cancelled by the activity's
                    // lifecycle, which is why onDestroy cancels loadJob; a second ready call
                    // overwrites the field with the newer job.
                    self.loadJob = BuildersKt.launch(
                            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new BillingReadyCoroutine(self, null));

                    // Read back from the field so a null result is caught before start().
                    Job job = self.loadJob;
                    Intrinsics.checkNotNull(job);
                    // With CoroutineStart.DEFAULT the launch has already scheduled the job, so
                    // start() here only returns false.
                    job.start();
                }
            }
        };

        // The products are queried once the client is ready (onBillingClientReady); that callback
        // comes later on the main thread, after the manager is stored below.
        billing.connect();
        // From here until onDestroy the field is non-null, and the click handlers reach the
        // manager only through it.
        this.billingManager = billing;

        ((PremiumBinding) getBinding()).btnChooseOneWeek.setOnClickListener(this);
        ((PremiumBinding) getBinding()).btnChooseOneMonth.setOnClickListener(this);
        ((PremiumBinding) getBinding()).btnChooseOneYear.setOnClickListener(this);
        ((PremiumBinding) getBinding()).btnChooseOneTimeProduct.setOnClickListener(this);

        ((PremiumBinding) getBinding()).ivExit.setOnClickListener(new ClickListener(this, 0));
        ((PremiumBinding) getBinding()).ivExit1.setOnClickListener(new CancelClickAction(this, 2));

        ((PremiumBinding) getBinding()).viewClickBuy.setOnClickListener(this);
        ((PremiumBinding) getBinding()).tvRestore.setOnClickListener(new NavigationClickListener(this, 3));

        TextView textHot = ((PremiumBinding) getBinding()).textHot;
        // Throws a NullPointerException naming mBinding.textHot if the view is null, before the
        // animator is given a null target.
        Intrinsics.checkNotNullExpressionValue(textHot, "mBinding.textHot");

        // Wobbles the "hot" badge by plus or minus one degree: 0, 1, 0, -1, 0 over 500 ms,
        // repeating forever.
        ObjectAnimator hotAnimator = ObjectAnimator.ofFloat(
                textHot,
                "rotation",
                0.0f, 1.0f, 0.0f, -1.0f, 0.0f);
        hotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        hotAnimator.setDuration(500L);
        // Started at once, independent of the billing state.
        hotAnimator.start();


        // The region picks which exit icon is visible: ivExit with a ClickListener or ivExit1 with
        // a CancelClickAction. The same check later makes plan taps only select a plan and makes
        // back press skip the offer dialog.
        if (AppHelper.INSTANCE.isSpecialRegion(this)) {
            ((PremiumBinding) getBinding()).ivExit.setVisibility(View.VISIBLE);
            ((PremiumBinding) getBinding()).ivExit1.setVisibility(View.GONE);
        } else {
            ((PremiumBinding) getBinding()).ivExit1.setVisibility(View.VISIBLE);
            ((PremiumBinding) getBinding()).ivExit.setVisibility(View.GONE);
        }

    }

    /**
     * With the premium extra the screen returns to HomeActivity by an explicit start followed by
     * finish.
     */
    public final void finishOrGoHome() {
        if (openPremiumExtra) {
            startActivity(new Intent(PremiumActivity.this, HomeActivity.class));
            finish();

        } else {
            // Without the extra, Navigator decides where home is.
            Navigator.navigateHome(this);
        }
    }

    /**
     * True while the activity is neither finishing nor destroyed; every billing callback checks it
     * before touching the UI, and BillingReadyCoroutine is launched only while it holds.
     */
    public final boolean isAlive() {
        if (!isFinishing() && !isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restore needs the billing manager (gone after onDestroy) and a tap that is not a repeat.
     */
    public final boolean canRestorePurchases() {
        return billingManager != null && isClickAllowed();
    }

    /**
     * Pro users and the special region skip the offer: they finish, or with the premium extra go
     * to HomeActivity and showInterstitialAd is called. Other users with the extra also go home
     * with an ad call; without it they see TryMoreDialog when the first loaded product has a
     * priced offer, and otherwise leave through finishOrGoHomeWithAd.
     */
    @Override
    public void handleBackPress() {
        if (!isPro() && !AppHelper.INSTANCE.isSpecialRegion(this)) {
            // A non-pro user outside the special region who arrived with the premium extra always
            // returns to HomeActivity with an ad call, never the offer dialog.
            if (openPremiumExtra) {
                startActivity(new Intent(PremiumActivity.this, HomeActivity.class));
                finish();
                // HomeActivity is started and this screen finished before showInterstitialAd is
                // called with the delay from getAdDelaySeconds and a callback that ignores the
                // ad's result.
                showInterstitialAd(getAdDelaySeconds(), NoOpFreeAdCallback.INSTANCE);
            } else {
                // At least four products must be loaded even though only index 0 is offered; with
                // fewer, or with none, the user leaves through the ad check instead.
                if (productDetailsList != null && productDetailsList.size() >= 4) {

                    ArrayList<ProductDetails> listOffer = productDetailsList;
                    Intrinsics.checkNotNull(listOffer);
                    // The offer is the product at index 0, the same one the month button buys.
                    final ProductDetails offer = listOffer.get(0);
                    // Records whether the dialog was built; it stays false on every path that
                    // lacks an offer or a price.
                    boolean isShow = false;

                    // show try more dialog and handler buy
                    if (offer != null) {
                        // Null for products that are not subscriptions; then no dialog is shown
                        // and isShow stays false.
                        List<ProductDetails.SubscriptionOfferDetails> listDetail = offer.getSubscriptionOfferDetails();
                        if (listDetail != null) {
                            // Pricing phases of the first offer on the product.
                            List<ProductDetails.PricingPhase> listPhase = listDetail.get(0).getPricingPhases().getPricingPhaseList();
                            Intrinsics.checkNotNullExpressionValue(listPhase, "listOffer[0].pricingPhases.pricingPhaseList");
                            // Both lists must be non-empty before a price is built; otherwise the
                            // flow falls through to finishOrGoHomeWithAd.
                            if (listDetail.size() > 0 && listPhase.size() > 0) {
                                // The last phase is the recurring one: with a free trial phase
                                // followed by one formatted as "$4.99", price becomes "$4.99", and
                                // the next step makes it "$4.99/" plus the month string.
                                String price = listPhase.get(listPhase.size() - 1).getFormattedPrice();

                                price = price + '/' + getString(R.string.text_month);

                                // Buy action for the dialog; it captures offer, marks the purchase
                                // as started on back, and logs the start event even when the
                                // manager is already null.
                                final class BuyOnBackLambda extends Lambda implements Function0 {

                                    BuyOnBackLambda() {
                                        super(0);
                                    }

                                    @Override
                                    public Object invoke() {
                                        // Set before launchPurchase so the completion callback
                                        // sees it and logs the on-back bought event.
                                        boughtOnBack = true;
                                        BillingManager billingManager = PremiumActivity.this.billingManager;
                                        if (billingManager != null) {
                                            // The purchase is for the captured offer, not
                                            // selectedProduct, so the plan cards' selection plays
                                            // no part here.
                                            billingManager.launchPurchase(PremiumActivity.this, offer);
                                        }
                                        // Logged after the launch call returns, and also when the
                                        // manager was null and nothing launched.
                                        FirebaseAnalytics.getInstance(PremiumActivity.this).logEvent("vtmp3_event_premium_start_buy_on_back", null);
                                        return Unit.INSTANCE;
                                    }
                                }

                                // ItemRemovedLambda is the first dialog callback and finishes the
                                // screen; BuyOnBackLambda is the second and starts the purchase.
                                // If the dialog field is null, nothing is shown but isShow is
                                // still set.
                                Dialog dialog = new TryMoreDialog(this, price, new ItemRemovedLambda(), new BuyOnBackLambda()).dialog;
                                if (dialog != null) {
                                    dialog.show();
                                }

                                // Prevents the exit below, so the activity stays open under the
                                // dialog.
                                isShow = true;
                            }

                        }
                    }

                    // Any missing piece, such as a null offer list, leads out through the ad
                    // check.
                    if (!isShow) {
                        finishOrGoHomeWithAd();
                    }
                } else {
                    // Fewer than four products, including the empty list from initViews, means no
                    // dialog.
                    finishOrGoHomeWithAd();
                }
            }
        } else {
            // Pro or special-region users get no dialog, at most an ad call when returning home.
            if (openPremiumExtra) {
                startActivity(new Intent(PremiumActivity.this, HomeActivity.class));
                finish();
                showInterstitialAd(getAdDelaySeconds(), NoOpProAdCallback.INSTANCE);
            } else {
                // Plain finish, with no ad and no HomeActivity start.
                finish();
            }
        }
    }

    /**
     * Visibility of all three subscription layouts is the readiness test; if any of them is not
     * visible the user gets a loading toast. When they are ready, the purchase runs only with a
     * chosen plan and a live manager, and otherwise nothing happens.
     */
    public final void buySelectedProduct() {
        if (((PremiumBinding) getBinding()).layoutSubOneMonth.getVisibility() == View.VISIBLE
                && ((PremiumBinding) getBinding()).layoutSubOneYear.getVisibility() == View.VISIBLE
                && ((PremiumBinding) getBinding()).layoutSubOneWeek.getVisibility() == View.VISIBLE) {
            if (selectedProduct != null) {
                BillingManager billingManager = PremiumActivity.this.billingManager;
                if (billingManager != null) {
                    billingManager.launchPurchase(PremiumActivity.this, selectedProduct);
                }
            }
        } else {
            // Shown whenever a layout is not visible, even if selectedProduct is already set.
            Toast.makeText(PremiumActivity.this, getString(R.string.text_loading), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows an interstitial only to non-pro users when an ad is loaded and more than 15 s have
     * passed since the time stored in pref_last_time_show_full_ads, and the finish then happens in
     * ResultChoiceLambda. Example: last shown at 100000 ms and now 110000 ms gives 10000, which is
     * not above 15000, so the screen finishes at once. A missing preference reads as 0, so the gap
     * is large and the ad is shown.
     */
    public final void finishOrGoHomeWithAd() {
        boolean canShowFullAds = false;
        // Pro users never get the interstitial here and finish straight away.
        if (!isPro()) {
            // The shared loader must exist and already hold a loaded ad; nothing is loaded on
            // demand in this method.
            InterstitialAdLoader holder = InterstitialHolder.interstitialLoader;
            if (holder != null && holder.interstitialAd != null) {
                // The last-shown time is read from the video_maker_preference file; this method
                // only reads it.
                SharedPreferences pref = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(pref, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
                long timeLastShow = pref.getLong("pref_last_time_show_full_ads", 0L);
                // Strictly greater, so a gap of exactly 15000 ms still skips the ad.
                if (System.currentTimeMillis() - timeLastShow > (15 * 1000)) {
                    canShowFullAds = true;
                }
            }
        }

        if (canShowFullAds) {
            // The callback finishes the screen whatever Boolean the ad reports.
            showInterstitialAd(getAdDelaySeconds(), new ResultChoiceLambda());
        } else finish();
    }

    /**
     * Redraws the plan cards for 1 (week), 2 (month) or 3 (year): the chosen card gets the
     * selected background and checked icon, while the other two plans and the one-time card get
     * the unselected ones. This method never marks the one-time card as selected.
     */
    public final void highlightPlan(int item) {
        switch (item) {
            case 1:
                ((PremiumBinding) getBinding()).btnChooseOneWeek.setBackgroundResource(R.drawable.bg_select_premium);
                ((PremiumBinding) getBinding()).btnChooseOneMonth.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).btnChooseOneYear.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).ivChooseOneWeek.setImageResource(R.drawable.ic_pro_checked);
                ((PremiumBinding) getBinding()).ivChooseOneMonth.setImageResource(R.drawable.ic_pro_unchecked);
                ((PremiumBinding) getBinding()).ivChooseOneYear.setImageResource(R.drawable.ic_pro_unchecked);
                ((PremiumBinding) getBinding()).ivOnetime1.setImageResource(R.drawable.ic_pro_unchecked);
                break;
            case 2:
                ((PremiumBinding) getBinding()).btnChooseOneMonth.setBackgroundResource(R.drawable.bg_select_premium);
                ((PremiumBinding) getBinding()).btnChooseOneWeek.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).btnChooseOneYear.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).ivChooseOneMonth.setImageResource(R.drawable.ic_pro_checked);
                ((PremiumBinding) getBinding()).ivChooseOneWeek.setImageResource(R.drawable.ic_pro_unchecked);
                ((PremiumBinding) getBinding()).ivChooseOneYear.setImageResource(R.drawable.ic_pro_unchecked);
                ((PremiumBinding) getBinding()).ivOnetime1.setImageResource(R.drawable.ic_pro_unchecked);
                break;
            case 3:
                ((PremiumBinding) getBinding()).btnChooseOneWeek.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).btnChooseOneMonth.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).btnChooseOneYear.setBackgroundResource(R.drawable.bg_select_premium);
                ((PremiumBinding) getBinding()).btnChooseOneTimeProduct.setBackgroundResource(R.drawable.bg_unselect_premium);
                ((PremiumBinding) getBinding()).ivChooseOneWeek.setImageResource(R.drawable.ic_pro_unchecked);
                ((PremiumBinding) getBinding()).ivChooseOneMonth.setImageResource(R.drawable.ic_pro_unchecked);
                ((PremiumBinding) getBinding()).ivChooseOneYear.setImageResource(R.drawable.ic_pro_checked);
                ((PremiumBinding) getBinding()).ivOnetime1.setImageResource(R.drawable.ic_pro_unchecked);
                break;
            // Values outside 1 to 3 leave every card unchanged.
            default:
                break;
        }
    }

    /**
     * Null views are ignored. Each plan case needs isClickAllowed, enough loaded products and a
     * non-empty offer list before it changes anything, so a failed check leaves the previous
     * selection and labels as they were.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // The week plan takes the product at index 1 once at least three are loaded, sets
                // the plain continue label and hides the trial detail.
                case R.id.btn_choose_one_week:
                    if (isClickAllowed()) {

                        if (productDetailsList != null && productDetailsList.size() >= 3) {
                            ProductDetails mProductDetails = productDetailsList.get(1);
                            if (mProductDetails != null) {
                                List<ProductDetails.SubscriptionOfferDetails> listDetail = mProductDetails.getSubscriptionOfferDetails();
                                if (listDetail != null) {
                                    if (listDetail.size() > 0) {

                                        ((PremiumBinding) getBinding()).textBuy.setText(getString(R.string.text_continue));
                                        ((PremiumBinding) getBinding()).tvDetailTrial.setVisibility(View.INVISIBLE);

                                        // Stored before highlightPlan and the purchase, so
                                        // buySelectedProduct and the buy view launch this product.
                                        selectedProduct = mProductDetails;
                                        highlightPlan(1);

                                        // In the special region a tap only selects, and the buy
                                        // view starts the purchase.
                                        if (AppHelper.INSTANCE.isSpecialRegion(this)) {
                                            return;
                                        }

                                        // Elsewhere the tap buys at once, subject to the readiness
                                        // check inside.
                                        buySelectedProduct();

                                    }
                                }
                            }
                        }

                    }
                    break;
                // The month plan takes the product at index 0 once at least two are loaded; its
                // label depends on whether the first offer is the trial offer.
                case R.id.btn_choose_one_month:
                    if (isClickAllowed()) {
                        if (productDetailsList != null && productDetailsList.size() >= 2) {
                            ProductDetails mProductDetails = productDetailsList.get(0);
                            if (mProductDetails != null) {
                                List<ProductDetails.SubscriptionOfferDetails> listDetail = mProductDetails.getSubscriptionOfferDetails();
                                if (listDetail != null) {
                                    // Phases of the first offer, used only for the trial price
                                    // text.
                                    List<ProductDetails.PricingPhase> listPhase = listDetail.get(0).getPricingPhases().getPricingPhaseList();

                                    // With offer id sub-1-month-trial the button shows the
                                    // free-trial text and the detail reads the price per month
                                    // after the trial. It uses phase 1 when there are two or more
                                    // phases and phase 0 when there is one, so a free phase
                                    // followed by "$2.99" gives "$2.99/" plus the month and trial
                                    // strings. Any other offer id gets the continue label.
                                    if (listDetail.size() > 0) {
                                        //check trial
                                        if (Intrinsics.areEqual(listDetail.get(0).getOfferId(), "sub-1-month-trial")) {

                                            ((PremiumBinding) getBinding()).tvDetailTrial.setVisibility(View.INVISIBLE);

                                            // The phase after the free one is the recurring price.
                                            String priceAfter = listPhase.get(listPhase.size() > 1 ? 1 : listPhase.size() - 1).getFormattedPrice() + "/"
                                                    + getString(R.string.text_month) + " " + getString(R.string.text_after_3_day_trial);
                                            ((PremiumBinding) getBinding()).tvDetailTrial.setText(priceAfter);
                                            ((PremiumBinding) getBinding()).textBuy.setText(getString(R.string.text_3_days_free_trial));
                                        } else {
                                            ((PremiumBinding) getBinding()).textBuy.setText(getString(R.string.text_continue));
                                            ((PremiumBinding) getBinding()).tvDetailTrial.setVisibility(View.INVISIBLE);
                                        }

                                        // Same order as the week case: store the product,
                                        // highlight it, then buy unless in the special region.
                                        selectedProduct = mProductDetails;
                                        highlightPlan(2);

                                        if (AppHelper.INSTANCE.isSpecialRegion(this)) {
                                            return;
                                        }

                                        buySelectedProduct();
                                    }
                                }
                            }
                        }
                    }
                    break;
                // The year plan takes the product at index 3, so four products must be loaded;
                // trial detection uses offer id sub-1-year-trial.
                case R.id.btn_choose_one_year:
                    if (isClickAllowed()) {

                        if (productDetailsList != null && productDetailsList.size() >= 4) {
                            ProductDetails mProductDetails = productDetailsList.get(3);
                            if (mProductDetails != null) {
                                List<ProductDetails.SubscriptionOfferDetails> listDetail = mProductDetails.getSubscriptionOfferDetails();
                                if (listDetail != null) {
                                    // Read before the trial check; only the trial branch uses
                                    // these phases.
                                    List<ProductDetails.PricingPhase> listPhase = listDetail.get(0).getPricingPhases().getPricingPhaseList();
                                    if (listDetail.size() > 0) {
                                        if (Intrinsics.areEqual(listDetail.get(0).getOfferId(), "sub-1-year-trial")) {

                                            ((PremiumBinding) getBinding()).tvDetailTrial.setVisibility(View.INVISIBLE);

                                            // Same phase choice as the month case, with the year
                                            // string after the slash.
                                            String priceAfter = listPhase.get(listPhase.size() > 1 ? 1 : listPhase.size() - 1).getFormattedPrice() + "/"
                                                    + getString(R.string.text_year) + " " + getString(R.string.text_after_3_day_trial);
                                            ((PremiumBinding) getBinding()).tvDetailTrial.setText(priceAfter);
                                            ((PremiumBinding) getBinding()).textBuy.setText(getString(R.string.text_3_days_free_trial));
                                        } else {
                                            ((PremiumBinding) getBinding()).textBuy.setText(getString(R.string.text_continue));
                                            ((PremiumBinding) getBinding()).tvDetailTrial.setVisibility(View.INVISIBLE);
                                        }


                                        selectedProduct = mProductDetails;
                                        highlightPlan(3);

                                        if (AppHelper.INSTANCE.isSpecialRegion(this)) {
                                            return;
                                        }

                                        buySelectedProduct();
                                    }
                                }
                            }
                        }
                    }
                    break;
                // The buy view repeats buySelectedProduct's checks behind isClickAllowed; in the
                // special region, plan taps rely on this view to purchase.
                case R.id.viewClickBuy:

                    if (isClickAllowed()) {
                        // Same readiness test as buySelectedProduct: all three subscription
                        // layouts must be visible.
                        if (((PremiumBinding) getBinding()).layoutSubOneMonth.getVisibility() == View.VISIBLE
                                && ((PremiumBinding) getBinding()).layoutSubOneYear.getVisibility() == View.VISIBLE
                                && ((PremiumBinding) getBinding()).layoutSubOneWeek.getVisibility() == View.VISIBLE) {
                            if (selectedProduct != null) {
                                BillingManager billingManager = PremiumActivity.this.billingManager;
                                if (billingManager != null) {
                                    billingManager.launchPurchase(PremiumActivity.this, selectedProduct);
                                }
                            }
                        } else {
                            Toast.makeText(PremiumActivity.this, getString(R.string.text_loading), Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                default:
                    break;

            }
        }

    }

    /**
     * Inflated without a parent and not attached; the returned binding's root is the top
     * ConstraintLayout of activity_pro. Any failed lookup throws, so the activity never goes on
     * with a partial binding.
     */
    @Override
    public ViewBinding createBinding() {
        // Builds the binding by hand: every view is looked up in turn, and missingId records the id
        // being looked up so the exception can name the first one that is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_pro, null, false);

        int missingId = R.id.btn_buy;
        // findChildViewById looks among the root's descendants, not the root itself; each cast
        // throws ClassCastException if the layout uses a different view type for that id.
        LinearLayout btnBuy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_buy);
        if (btnBuy != null) {
            missingId = R.id.btn_choose_one_month;
            ConstraintLayout btnChooseOneMonth = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_choose_one_month);
            if (btnChooseOneMonth != null) {
                missingId = R.id.btn_choose_one_time_product;
                ConstraintLayout btnChooseOneTimeProduct = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_choose_one_time_product);
                if (btnChooseOneTimeProduct != null) {
                    missingId = R.id.btn_choose_one_week;
                    ConstraintLayout btnChooseOneWeek = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_choose_one_week);
                    if (btnChooseOneWeek != null) {
                        missingId = R.id.btn_choose_one_year;
                        ConstraintLayout btnChooseOneYear = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.btn_choose_one_year);
                        if (btnChooseOneYear != null) {
                            missingId = R.id.iv_choose_one_month;
                            ImageView ivChooseOneMonth = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_one_month);
                            if (ivChooseOneMonth != null) {
                                missingId = R.id.iv_choose_one_week;
                                ImageView ivChooseOneWeek = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_one_week);
                                if (ivChooseOneWeek != null) {
                                    missingId = R.id.iv_choose_one_year;
                                    ImageView ivChooseOneYear = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_one_year);
                                    if (ivChooseOneYear != null) {
                                        missingId = R.id.iv_exit;
                                        ImageView ivExit = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_exit);
                                        if (ivExit != null) {
                                            missingId = R.id.iv_exit_1;
                                            ImageView ivExit1 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_exit_1);
                                            if (ivExit1 != null) {
                                                missingId = R.id.iv_onetime_1;
                                                ImageView ivOnetime1 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_onetime_1);
                                                if (ivOnetime1 != null) {
                                                    missingId = R.id.layoutLifetime;
                                                    ConstraintLayout layoutLifetime = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutLifetime);
                                                    if (layoutLifetime != null) {
                                                        missingId = R.id.layoutLoadingLifetime;
                                                        ProgressBar layoutLoadingLifetime = (ProgressBar) ViewBindings.findChildViewById(view, R.id.layoutLoadingLifetime);
                                                        if (layoutLoadingLifetime != null) {
                                                            missingId = R.id.layoutLoadingOneMonth;
                                                            ProgressBar layoutLoadingOneMonth = (ProgressBar) ViewBindings.findChildViewById(view, R.id.layoutLoadingOneMonth);
                                                            if (layoutLoadingOneMonth != null) {
                                                                missingId = R.id.layoutLoadingOneWeek;
                                                                ProgressBar layoutLoadingOneWeek = (ProgressBar) ViewBindings.findChildViewById(view, R.id.layoutLoadingOneWeek);
                                                                if (layoutLoadingOneWeek != null) {
                                                                    missingId = R.id.layoutLoadingYear;
                                                                    ProgressBar layoutLoadingYear = (ProgressBar) ViewBindings.findChildViewById(view, R.id.layoutLoadingYear);
                                                                    if (layoutLoadingYear != null) {
                                                                        missingId = R.id.layoutSubOneMonth;
                                                                        ConstraintLayout layoutSubOneMonth = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutSubOneMonth);
                                                                        if (layoutSubOneMonth != null) {
                                                                            missingId = R.id.layoutSubOneWeek;
                                                                            ConstraintLayout layoutSubOneWeek = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutSubOneWeek);
                                                                            if (layoutSubOneWeek != null) {
                                                                                missingId = R.id.layoutSubOneYear;
                                                                                ConstraintLayout layoutSubOneYear = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutSubOneYear);
                                                                                if (layoutSubOneYear != null) {
                                                                                    missingId = R.id.rvPremium;
                                                                                    RecyclerView rvPremium = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvPremium);
                                                                                    if (rvPremium != null) {
                                                                                        missingId = R.id.textAnnually;
                                                                                        TextView textAnnually = (TextView) ViewBindings.findChildViewById(view, R.id.textAnnually);
                                                                                        if (textAnnually != null) {
                                                                                            missingId = R.id.textAnnuallyDetail;
                                                                                            TextView textAnnuallyDetail = (TextView) ViewBindings.findChildViewById(view, R.id.textAnnuallyDetail);
                                                                                            if (textAnnuallyDetail != null) {
                                                                                                missingId = R.id.textAnnuallyPrice;
                                                                                                TextView textAnnuallyPrice = (TextView) ViewBindings.findChildViewById(view, R.id.textAnnuallyPrice);
                                                                                                if (textAnnuallyPrice != null) {
                                                                                                    missingId = R.id.textBuy;
                                                                                                    TextView textBuy = (TextView) ViewBindings.findChildViewById(view, R.id.textBuy);
                                                                                                    if (textBuy != null) {
                                                                                                        missingId = R.id.textDetails;
                                                                                                        TextView textDetails = (TextView) ViewBindings.findChildViewById(view, R.id.textDetails);
                                                                                                        if (textDetails != null) {
                                                                                                            missingId = R.id.textHot;
                                                                                                            TextView textHot = (TextView) ViewBindings.findChildViewById(view, R.id.textHot);
                                                                                                            if (textHot != null) {
                                                                                                                missingId = R.id.textLifetime;
                                                                                                                TextView textLifetime = (TextView) ViewBindings.findChildViewById(view, R.id.textLifetime);
                                                                                                                if (textLifetime != null) {
                                                                                                                    missingId = R.id.textMonthly;
                                                                                                                    TextView textMonthly = (TextView) ViewBindings.findChildViewById(view, R.id.textMonthly);
                                                                                                                    if (textMonthly != null) {
                                                                                                                        missingId = R.id.textMonthlyDetail;
                                                                                                                        TextView textMonthlyDetail = (TextView) ViewBindings.findChildViewById(view, R.id.textMonthlyDetail);
                                                                                                                        if (textMonthlyDetail != null) {
                                                                                                                            missingId = R.id.textMonthlyPrice;
                                                                                                                            TextView textMonthlyPrice = (TextView) ViewBindings.findChildViewById(view, R.id.textMonthlyPrice);
                                                                                                                            if (textMonthlyPrice != null) {
                                                                                                                                missingId = R.id.textOneTimePrice;
                                                                                                                                TextView textOneTimePrice = (TextView) ViewBindings.findChildViewById(view, R.id.textOneTimePrice);
                                                                                                                                if (textOneTimePrice != null) {
                                                                                                                                    missingId = R.id.textWeekly;
                                                                                                                                    TextView textWeekly = (TextView) ViewBindings.findChildViewById(view, R.id.textWeekly);
                                                                                                                                    if (textWeekly != null) {
                                                                                                                                        missingId = R.id.textWeeklyDetail;
                                                                                                                                        TextView textWeeklyDetail = (TextView) ViewBindings.findChildViewById(view, R.id.textWeeklyDetail);
                                                                                                                                        if (textWeeklyDetail != null) {
                                                                                                                                            missingId = R.id.textWeeklyPrice;
                                                                                                                                            TextView textWeeklyPrice = (TextView) ViewBindings.findChildViewById(view, R.id.textWeeklyPrice);
                                                                                                                                            if (textWeeklyPrice != null) {
                                                                                                                                                missingId = R.id.toolbar;
                                                                                                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                                                if (toolbar != null) {
                                                                                                                                                    missingId = R.id.tv_detail_trial;
                                                                                                                                                    TextView tvDetailTrial = (TextView) ViewBindings.findChildViewById(view, R.id.tv_detail_trial);
                                                                                                                                                    if (tvDetailTrial != null) {
                                                                                                                                                        missingId = R.id.tvRestore;
                                                                                                                                                        TextView tvRestore = (TextView) ViewBindings.findChildViewById(view, R.id.tvRestore);
                                                                                                                                                        if (tvRestore != null) {
                                                                                                                                                            missingId = R.id.viewA;
                                                                                                                                                            LinearLayout viewA = (LinearLayout) ViewBindings.findChildViewById(view, R.id.viewA);
                                                                                                                                                            if (viewA != null) {
                                                                                                                                                                missingId = R.id.view_chain_hot;
                                                                                                                                                                View viewChainHot = ViewBindings.findChildViewById(view, R.id.view_chain_hot);
                                                                                                                                                                if (viewChainHot != null) {
                                                                                                                                                                    missingId = R.id.viewClickBuy;
                                                                                                                                                                    View viewClickBuy = ViewBindings.findChildViewById(view, R.id.viewClickBuy);
                                                                                                                                                                    if (viewClickBuy != null) {
                                                                                                                                                                        missingId = R.id.viewContinue;
                                                                                                                                                                        CardView viewContinue = (CardView) ViewBindings.findChildViewById(view, R.id.viewContinue);
                                                                                                                                                                        if (viewContinue != null) {
                                                                                                                                                                            missingId = R.id.view_parent_buy;
                                                                                                                                                                            ConstraintLayout viewParentBuy = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.view_parent_buy);
                                                                                                                                                                            if (viewParentBuy != null) {
                                                                                                                                                                                missingId = R.id.viewSelectPurchase;
                                                                                                                                                                                ConstraintLayout viewSelectPurchase = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.viewSelectPurchase);
                                                                                                                                                                                if (viewSelectPurchase != null) {
                                                                                                                                                                                    missingId = R.id.viewWtf;
                                                                                                                                                                                    LinearLayout viewWtf = (LinearLayout) ViewBindings.findChildViewById(view, R.id.viewWtf);
                                                                                                                                                                                    if (viewWtf != null) {
                                                                                                                                                                                        // Reached only when every lookup succeeds; the
                                                                                                                                                                                        // arguments follow the order of the lookups, with
                                                                                                                                                                                        // the root first.
                                                                                                                                                                                        return new PremiumBinding((ConstraintLayout) view, btnBuy, btnChooseOneMonth, btnChooseOneTimeProduct, btnChooseOneWeek, btnChooseOneYear, ivChooseOneMonth, ivChooseOneWeek, ivChooseOneYear, ivExit, ivExit1, ivOnetime1, layoutLifetime, layoutLoadingLifetime, layoutLoadingOneMonth, layoutLoadingOneWeek, layoutLoadingYear, layoutSubOneMonth, layoutSubOneWeek, layoutSubOneYear, rvPremium, textAnnually, textAnnuallyDetail, textAnnuallyPrice, textBuy, textDetails, textHot, textLifetime, textMonthly, textMonthlyDetail, textMonthlyPrice, textOneTimePrice, textWeekly, textWeeklyDetail, textWeeklyPrice, toolbar, tvDetailTrial, tvRestore, viewA, viewChainHot, viewClickBuy, viewContinue, viewParentBuy, viewSelectPurchase, viewWtf);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; missingId still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Tears down in order: cancel the jobs, stop the scroll chain, release the manager, then null
     * the field so later callbacks, taps and coroutines skip billing, and only then call super.
     */
    @Override
    public void onDestroy() {
        Job job = this.loadJob;
        if (job != null) {
            // A null cause means a plain cancellation; a job that has already finished is
            // unaffected.
            job.cancel(null);
        }

        Job restoreJob = this.restoreJob;
        if (restoreJob != null) {
            restoreJob.cancel(null);
        }
        if (handler != null) {
            // The runnable reposts itself only when it runs, so removing the pending post ends the
            // scroll.
            handler.removeCallbacks(autoScrollTask);
        }

        BillingManager billingManager = this.billingManager;
        if (billingManager != null) {
            billingManager.release();
        }

        // After this, canRestorePurchases returns false and every billingManager null check takes
        // its skip branch.
        this.billingManager = null;

        // super.onDestroy runs last, after the billing and scroll work have been stopped.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastResumeTime >= 10_000) lastResumeTime = System.currentTimeMillis();
    }

    public static final int KEY_ZERO;

    static {
        KEY_ZERO = 0;
    }

    /**
     * The first of the two callbacks given to TryMoreDialog; it finishes the screen directly, with
     * no ad and no HomeActivity start.
     */
    final class ItemRemovedLambda extends Lambda implements Function0 {
        ItemRemovedLambda() {
            super(0);
        }

        @Override
        public Object invoke() {
            PremiumActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    /**
     * Callback for showInterstitialAd in finishOrGoHomeWithAd; the Boolean is unboxed and
     * discarded, and the screen finishes whichever way the ad ended.
     */
    public final class ResultChoiceLambda extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            ((Boolean) p1).booleanValue();
            PremiumActivity.this.finish();
            return Unit.INSTANCE;
        }

        /**
         * Arity 1, matching the single Boolean the ad callback passes.
         */
        ResultChoiceLambda() {
            super(1);

        }
    }

}
