/*
 * Fills the premium screen with subscription prices once product details arrive. Kind 0, the only
 * handled kind, sorts the fetched products into PLAN_ORDER through inPlanOrder and appends them to
 * the activity's productDetailsList. It then reads that list by index to fill the weekly, monthly
 * and yearly views, each from the last pricing phase of the product's first offer. The monthly
 * price feeds a savings percentage shown on the yearly plan, and the yearly product becomes the
 * activity's selectedProduct.
 */
package app.listeners;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;
import com.android.billingclient.api.ProductDetails;
import app.binding.PremiumBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Runs on the UI thread with the premium screen's fetched products: stores them in the order the
 * plan buttons read them and shows each plan's price.
 */
public final class PriceUpdateTask implements Runnable {

    /** productDetailsList order read by the plan buttons: 0 month, 1 week, 2 and 3 the year plans. */
    private static final String[] PLAN_ORDER = {"sub_1_month_50_off", "sub_1_week_2", "sub_1_year", "sub_1_year_80_off"};

    /** The given products in PLAN_ORDER; a product not named there is left out. */
    private static List inPlanOrder(List products) {
        ArrayList ordered = new ArrayList();
        // The outer loop over plan ids fixes the result order. When a plan's product is missing,
        // later ones move down an index; with no weekly product, the first year plan sits at index
        // 1.
        for (String productId : PLAN_ORDER) {
            for (Object product : products) {
                // Every product with a matching id is added, so two products sharing an id both
                // appear. Products whose id is not in PLAN_ORDER are dropped.
                if (productId.equals(((ProductDetails) product).getProductId())) {
                    ordered.add(product);
                }
            }
        }
        return ordered;
    }

    /**
     * Only 0 is handled; any other value makes run do nothing.
     */
    public final int kind;
    /**
     * For kind 0, the PremiumActivity whose views are filled.
     */
    public final Object first;
    /**
     * For kind 0, the List of ProductDetails fetched for that screen.
     */
    public final Object second;

    public PriceUpdateTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PremiumActivity activity = (PremiumActivity) this.first;
                List productList = (List) this.second;
                productList = inPlanOrder(productList);
                ArrayList detailsList = activity.productDetailsList;
                // The products are appended to whatever productDetailsList already holds. When the
                // list is null nothing is stored, and the size check below ends the run.
                if (detailsList != null) {
                    detailsList.addAll(productList);
                }
                ArrayList products = activity.productDetailsList;
                // With fewer than three products, no price view is touched.
                if (products == null || products.size() < 3) {
                    return;
                }
                // Product order: 0 = monthly, 1 = weekly, 3 = yearly
                ProductDetails weeklyProduct = (ProductDetails) products.get(1);
                // The weekly views are filled only when the product has an offer. The plan layout
                // is then made visible (0) and its loading layout hidden (8), even when the offer
                // has no pricing phase.
                List weeklyOffers = weeklyProduct != null ? weeklyProduct.getSubscriptionOfferDetails() : null;
                if (weeklyOffers != null && weeklyOffers.size() > 0) {
                    List weeklyPhases = ((ProductDetails.SubscriptionOfferDetails) weeklyOffers.get(0)).getPricingPhases().getPricingPhaseList();
                    ((PremiumBinding) activity.getBinding()).textWeekly.setText(activity.getString(R.string.text_weekly));
                    if (weeklyPhases.size() > 0) {
                        ((PremiumBinding) activity.getBinding()).textWeeklyDetail.setText(((ProductDetails.PricingPhase) weeklyPhases.get(weeklyPhases.size() - 1)).getFormattedPrice() + "/" + activity.getString(R.string.text_week));
                        ((PremiumBinding) activity.getBinding()).textWeeklyPrice.setText(((ProductDetails.PricingPhase) weeklyPhases.get(weeklyPhases.size() - 1)).getFormattedPrice());
                        Objects.requireNonNull((ProductDetails.PricingPhase) weeklyPhases.get(weeklyPhases.size() - 1));
                    }
                    ((PremiumBinding) activity.getBinding()).layoutSubOneWeek.setVisibility(0);
                    ((PremiumBinding) activity.getBinding()).layoutLoadingOneWeek.setVisibility(8);
                }
                ProductDetails monthlyProduct = (ProductDetails) products.get(0);
                List monthlyOffers = monthlyProduct != null ? monthlyProduct.getSubscriptionOfferDetails() : null;
                // Stays 0 when the monthly product has no offer or no pricing phase, which later
                // makes the savings ratio 0.
                long monthlyMicros = 0;
                if (monthlyOffers != null && monthlyOffers.size() > 0) {
                    List monthlyPhases = ((ProductDetails.SubscriptionOfferDetails) monthlyOffers.get(0)).getPricingPhases().getPricingPhaseList();
                    // The trial offer and any other offer set the same monthly texts, price and
                    // micros.
                    if (Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) monthlyOffers.get(0)).getOfferId(), "sub-1-month-trial")) {
                        ((PremiumBinding) activity.getBinding()).textMonthly.setText(activity.getString(R.string.text_monthly));
                        if (monthlyPhases.size() > 0) {
                            ((PremiumBinding) activity.getBinding()).textMonthlyDetail.setText(((ProductDetails.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).getFormattedPrice() + "/" + activity.getString(R.string.text_month));
                            ((PremiumBinding) activity.getBinding()).textMonthlyPrice.setText(((ProductDetails.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).getFormattedPrice());
                            monthlyMicros = ((ProductDetails.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).getPriceAmountMicros();
                        }
                    } else {
                        ((PremiumBinding) activity.getBinding()).textMonthly.setText(activity.getString(R.string.text_monthly));
                        if (monthlyPhases.size() > 0) {
                            ((PremiumBinding) activity.getBinding()).textMonthlyDetail.setText(((ProductDetails.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).getFormattedPrice() + "/" + activity.getString(R.string.text_month));
                            ((PremiumBinding) activity.getBinding()).textMonthlyPrice.setText(((ProductDetails.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).getFormattedPrice());
                            monthlyMicros = ((ProductDetails.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).getPriceAmountMicros();
                        }
                    }
                    ((PremiumBinding) activity.getBinding()).layoutSubOneMonth.setVisibility(0);
                    ((PremiumBinding) activity.getBinding()).layoutLoadingOneMonth.setVisibility(8);
                }
                // Index 3 exists only with four or more products. Otherwise selectedProduct
                // becomes null and no yearly view is filled.
                ProductDetails yearlyProduct = products.size() > 3 ? (ProductDetails) products.get(3) : null;
                activity.selectedProduct = yearlyProduct;
                List yearlyOffers = yearlyProduct != null ? yearlyProduct.getSubscriptionOfferDetails() : null;
                if (yearlyOffers != null && yearlyOffers.size() > 0) {
                    List yearlyPhases = ((ProductDetails.SubscriptionOfferDetails) yearlyOffers.get(0)).getPricingPhases().getPricingPhaseList();
                    if (yearlyPhases.size() > 0) {
                        // Example: a yearly price of 24,000,000 micros gives 24,000,000 / 48 * 100
                        // = 50,000,000. Against a monthly price of 2,000,000 micros the ratio is
                        // 25, so 75% is shown. Integer division truncates at each step.
                        long yearlyScaled = (((ProductDetails.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).getPriceAmountMicros() / 48) * 100;
                        long ratio = monthlyMicros != 0 ? yearlyScaled / monthlyMicros : 0;
                        // 59 is shown whenever the ratio falls outside 1 to 99, including when
                        // monthlyMicros is 0.
                        long savedPercent = 59;
                        if (ratio > 0 && ratio < 100) {
                            savedPercent = 100 - ratio;
                        }
                        // Only the offer id sub-1-year-trial adds the trial wording and changes
                        // the buy button text. tvDetailTrial is set invisible (4) in both
                        // branches.
                        if (Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) yearlyOffers.get(0)).getOfferId(), "sub-1-year-trial")) {
                            String yearlyText = ((ProductDetails.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).getFormattedPrice() + "/" + activity.getString(R.string.text_year);
                            ((PremiumBinding) activity.getBinding()).tvDetailTrial.setVisibility(4);
                            ((PremiumBinding) activity.getBinding()).tvDetailTrial.setText(((ProductDetails.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).getFormattedPrice() + "/" + activity.getString(R.string.text_year) + " " + activity.getString(R.string.text_after_3_day_trial));
                            ((PremiumBinding) activity.getBinding()).textBuy.setText(activity.getString(R.string.text_3_days_free_trial));
                            ((PremiumBinding) activity.getBinding()).textAnnuallyDetail.setText(yearlyText);
                            ((PremiumBinding) activity.getBinding()).textAnnually.setText(activity.getString(R.string.text_annually));
                            ((PremiumBinding) activity.getBinding()).textAnnuallyPrice.setText(((ProductDetails.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).getFormattedPrice());
                        } else {
                            ((PremiumBinding) activity.getBinding()).tvDetailTrial.setVisibility(4);
                            String yearlyText = ((ProductDetails.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).getFormattedPrice() + "/" + activity.getString(R.string.text_year);
                            ((PremiumBinding) activity.getBinding()).textAnnuallyDetail.setText(yearlyText);
                            ((PremiumBinding) activity.getBinding()).textAnnually.setText(activity.getString(R.string.text_annually));
                            ((PremiumBinding) activity.getBinding()).textAnnuallyPrice.setText(((ProductDetails.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).getFormattedPrice());
                        }
                        ((PremiumBinding) activity.getBinding()).textHot.setText(activity.getString(R.string.text_save) + " " + savedPercent + "%");
                        ((PremiumBinding) activity.getBinding()).textHot.setVisibility(0);
                        ((PremiumBinding) activity.getBinding()).layoutSubOneYear.setVisibility(0);
                        ((PremiumBinding) activity.getBinding()).layoutLoadingYear.setVisibility(8);
                        // The year plan is highlighted only when its pricing phases were found,
                        // after its views are shown.
                        activity.highlightPlan(3);
                    }
                }
                return;
            }
        }
    }
}
