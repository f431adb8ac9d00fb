package studio;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.dalravik.videotomp3.ui.activity.SplashActivity;

import java.util.List;

/**
 * The splash's answer to its purchase queries ("subs" here, "inapp" through
 * handlers.InAppPurchasesListener). The first answer sets or clears pref_is_pro, a later one can
 * only set it, so a purchase of either kind makes the user pro whatever the order of the answers.
 * When both answers are in, the splash goes on as onDisconnected does: pro -> next screen, else
 * the consent flow.
 */
public final class StudioAudioFragment implements PurchasesResponseListener {
    /** The splash queries subscriptions and one-time purchases. */
    private static final int QUERY_COUNT = 2;

    public final SplashActivity activity;
    public final int kind;

    public StudioAudioFragment(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        onPurchasesAnswered(activity, billingResult, purchases);
    }

    public static void onPurchasesAnswered(SplashActivity activity, BillingResult billingResult, List<Purchase> purchases) {
        // Read before the increment, so only the very first answer, of either kind, may clear
        // pref_is_pro.
        boolean firstAnswer = activity.counter == 0;
        activity.counter++;
        // A failed answer still counts toward QUERY_COUNT, so the splash does not wait on it; it
        // just leaves the flag alone.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            boolean purchased = false;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            // Mode 0 is MODE_PRIVATE, the same file PrefUtils uses.
            SharedPreferences preferences = activity.getSharedPreferences("video_maker_preference", 0);
            // Example: subs answers first with nothing bought and writes false; inapp then finds a
            // purchase and writes true. In the reverse order, true stays, because a second answer
            // never writes false.
            if (purchased || firstAnswer) {
                preferences.edit().putBoolean("pref_is_pro", purchased).apply();
            }
        }
        // Waits for both answers, and leaves alone an activity that is no longer alive or has
        // already moved on.
        if (activity.counter < QUERY_COUNT || !activity.isActivityAlive() || activity.hasNavigated) {
            return;
        }
        if (activity.getSharedPreferences("video_maker_preference", 0).getBoolean("pref_is_pro", false)) {
            activity.isPro = true;
            activity.navigateNext();
        } else {
            SplashActivity.setupConsent(activity);
        }
    }
}
