package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The billing manager on the Play Billing stand-in: what the paywall screens hear, and that only a
 * purchase that is acknowledged (or restored) makes the user pro.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private Context context;
    private BillingManager manager;
    private final List<String> events = new ArrayList<>();
    private final List<Integer> flowResults = new ArrayList<>();
    private final List<ProductDetails> products = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The screens' purchase listeners hand a successful flow's purchases to the manager.
        manager = new BillingManager(context, (result, purchases) -> {
            flowResults.add(result.getResponseCode());
            if (result.getResponseCode() == 0 && purchases != null) {
                for (Purchase purchase : purchases) manager.handlePurchase(purchase, false);
            }
        });
        manager.productList = Arrays.asList(subs("sub_1_week_2"), subs("sub_1_month_50_off"), subs("sub_1_year"), subs("sub_1_year_80_off"));
        manager.callback = new BillingManager.BillingCallback() {
            @Override public void onProductDetailsLoaded(List<ProductDetails> detailsList) { events.add("details"); }
            @Override public void onSetupFinished(boolean successfully) { events.add("setup " + successfully); }
            @Override public void onSubscriptionChecked(boolean isSubscribed) { events.add("subscribed " + isSubscribed); }
            @Override public void onPurchaseCompleted(Purchase purchase, boolean restoring) { events.add("completed " + purchase.getProducts() + " " + restoring); }
            @Override public void onPurchasesUpdated(List<? extends Purchase> purchases, boolean success) { events.add("updated"); }
            @Override public void onProductsFetched(List<ProductDetails> list) { products.addAll(list); events.add("products"); }
            @Override public void onPurchaseRestored(List<? extends Purchase> subscriptions, boolean success) { events.add("restored " + subscriptions.size() + " " + success); }
            @Override public void onBillingClientReady() { events.add("ready"); }
        };
        manager.connect();
        idle();
    }

    private static QueryProductDetailsParams.Product subs(String id) {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean isPro() {
        return context.getSharedPreferences("video_maker_preference", 0).getBoolean("pref_is_pro", false);
    }

    @Test
    public void unpaidUserSeesPricesAndStaysFreeAfterCancelledBuyAndEmptyRestore() {
        assertEquals(Arrays.asList("setup true", "ready"), events);

        manager.loadProducts();
        manager.queryPurchases();
        idle();
        assertEquals(4, products.size());
        assertEquals("sub_1_week_2", products.get(0).getProductId());
        assertEquals("$1.99", products.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
        // Both purchase queries (subs, inapp) find nothing.
        assertEquals(2, events.stream().filter("subscribed false"::equals).count());

        manager.launchPurchase(Robolectric.buildActivity(Activity.class).setup().get(), products.get(1));
        idle();
        assertEquals(Arrays.asList(BillingClient.BillingResponseCode.USER_CANCELED), flowResults);

        manager.billingClient.queryPurchasesAsync(
                com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                new PurchasesResponseHandler(manager, true));
        idle();
        assertTrue(events.contains("restored 0 false"));
        assertFalse(events.stream().anyMatch(e -> e.startsWith("completed")));
        assertFalse(isPro());
    }

    @Test
    public void reportedPurchaseIsAcknowledgedAndMakesUserPro() throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"sub_1_week_2\",\"purchaseToken\":\"t1\",\"purchaseState\":1,\"acknowledged\":false}", "");
        manager.billingClient.reportPurchaseForTest(purchase);
        idle();
        assertTrue(isPro());
        assertTrue(events.contains("completed [sub_1_week_2] false"));
    }
}
