/*
 * Drives the premium paywall under Robolectric. Each test builds the activity and waits until the
 * plan prices are bound, then checks one of four things: prices and plan choice, a buy that ends
 * unpaid with an empty restore, the back-press offer dialog, or a reported purchase. waitFor
 * alternates main-looper time with real sleeps, because the product and purchase answers come from
 * background work and only reach the views once the main looper runs. Pro status is read straight
 * from the app's shared preferences.
 */
package com.dalravik.videotomp3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dalravik.mp3cutter.videotoaudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.binding.PremiumBinding;

/** The four-plan paywall on the billing stand-in: prices, plan choice, buy, restore, back offer. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    /** Runs the main looper (and lets the IO coroutines answer) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 100 ms looper time plus a 20 ms real sleep, so a condition that
        // never holds gives up after about 10 s of looper time; the loop ends as soon as the
        // condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background threads time to post their results, which idling the
            // looper alone does not.
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails here rather than in a later, less
        // direct assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static PremiumActivity openWithPrices() throws InterruptedException {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        PremiumBinding binding = (PremiumBinding) premium.getBinding();
        // The one-year row turning visible marks that product details have arrived and been bound;
        // every test starts from this point.
        waitFor(() -> binding.layoutSubOneYear.getVisibility() == View.VISIBLE);
        return premium;
    }

    /**
     * Mode 0 is MODE_PRIVATE; a key that was never written reads as false.
     */
    private static boolean isPro(Context context) {
        return context.getSharedPreferences("video_maker_preference", 0).getBoolean("pref_is_pro", false);
    }

    @Test
    public void plansShowTheirPricesAndATapSelectsThePlan() throws InterruptedException {
        PremiumActivity premium = openWithPrices();
        PremiumBinding binding = (PremiumBinding) premium.getBinding();
        // four products come back, kept in the order the plan buttons read them
        StringBuilder ids = new StringBuilder();
        // Each id is followed by a space and the result trimmed, so the list order is checked as
        // one string.
        for (ProductDetails product : premium.productDetailsList) ids.append(product.getProductId()).append(' ');
        assertEquals("sub_1_month_50_off sub_1_week_2 sub_1_year sub_1_year_80_off", ids.toString().trim());
        assertEquals("$1.99/week", binding.textWeeklyDetail.getText().toString());
        assertEquals("$4.99/month", binding.textMonthlyDetail.getText().toString());
        assertEquals("$19.99/year", binding.textAnnuallyDetail.getText().toString());
        // The year plan is chosen first.
        assertEquals(R.drawable.ic_pro_checked, shadowOf(binding.ivChooseOneYear.getDrawable()).getCreatedFromResId());

        // A second of looper time passes before each tap, so work posted while prices were bound
        // has run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        binding.btnChooseOneMonth.performClick();
        // Selection must agree in two places: the activity's selectedProduct and the check
        // drawables, with the month icon checked and the year icon unchecked.
        assertEquals("sub_1_month_50_off", premium.selectedProduct.getProductId());
        assertEquals(R.drawable.ic_pro_checked, shadowOf(binding.ivChooseOneMonth.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_pro_unchecked, shadowOf(binding.ivChooseOneYear.getDrawable()).getCreatedFromResId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        binding.btnChooseOneWeek.performClick();
        assertEquals("sub_1_week_2", premium.selectedProduct.getProductId());
        assertEquals(R.drawable.ic_pro_checked, shadowOf(binding.ivChooseOneWeek.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buyEndsUnpaidAndRestoreFindsNothing() throws InterruptedException {
        PremiumActivity premium = openWithPrices();
        PremiumBinding binding = (PremiumBinding) premium.getBinding();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The buy flow on this billing client ends without payment, so the user stays free and the
        // screen stays open.
        binding.viewClickBuy.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(isPro(premium));
        assertFalse(premium.isFinishing());

        // Restore is tapped only once it is visible, and the toast is polled because the restore
        // query answers asynchronously.
        waitFor(() -> binding.tvRestore.getVisibility() == View.VISIBLE);
        binding.tvRestore.performClick();
        String nothing = premium.getString(R.string.msg_nothing_to_restore);
        waitFor(() -> nothing.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(isPro(premium));
        assertFalse(premium.isFinishing());
    }

    @Test
    public void backOffersTheMonthlyTrial() throws InterruptedException {
        PremiumActivity premium = openWithPrices();
        // Back goes through the dispatcher, so the activity's registered callback handles it and
        // shows the offer dialog instead of finishing.
        premium.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The price line is the monthly price, one space, then the trial text.
        assertEquals("$4.99/month " + premium.getString(R.string.text_after_3_day_trial),
                ((TextView) dialog.findViewById(R.id.text_price)).getText().toString());
        assertFalse(premium.isFinishing());
        // Only cancelling the dialog finishes the activity.
        dialog.findViewById(R.id.text_cancel).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void aReportedPurchaseMakesTheUserPro() throws Exception {
        PremiumActivity premium = openWithPrices();
        boolean[] broadcast = new boolean[1];
        // Sets a flag when key_update_pro is broadcast; the one-element array lets the anonymous
        // receiver write a value the test reads afterwards.
        premium.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("key_update_pro"), Context.RECEIVER_EXPORTED);
        // Hands the billing client a purchase JSON for the monthly product as if the store had
        // reported it. The activity must then store pro status, send the broadcast and finish.
        premium.billingManager.billingClient.reportPurchaseForTest(new Purchase(
                "{\"productIds\":[\"sub_1_month_50_off\"],\"purchaseState\":0,"
                        + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "signature"));
        // Finishing is the last step waited on, so pro status and the broadcast are checked only
        // after it.
        waitFor(premium::isFinishing);
        assertTrue(isPro(premium));
        assertTrue(broadcast[0]);
    }
}
