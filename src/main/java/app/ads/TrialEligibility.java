/*
 * Decides from cached subscription product details whether a free trial offer is available. The
 * public static list is read by position: index 0 is checked for the monthly trial offer ID and
 * index 1 for the yearly one.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

public final class TrialEligibility {
    public static final TrialEligibility INSTANCE = null;

    public static ArrayList<ProductDetails> subscriptionProducts = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    // With no product details loaded yet, a trial is assumed to be available.
    public static final boolean isEligibleForTrial() {
        if (subscriptionProducts.isEmpty()) return true;

        ArrayList<ProductDetails> subscriptionProducts = TrialEligibility.subscriptionProducts;
        List<SubscriptionOfferDetails> oneMonthFreePricingDetailsList = null;
        List<SubscriptionOfferDetails> oneYearFreePricingDetailsList = null;

        // With exactly one product, or when the first product or its offer list is null, the
        // result is false.
        if (subscriptionProducts.size() >= 2) {
            ProductDetails oneMonthFreeOffer = subscriptionProducts.get(0);
            if (oneMonthFreeOffer != null) {
                oneMonthFreePricingDetailsList = oneMonthFreeOffer.getSubscriptionOfferDetails();
            }
            if (oneMonthFreePricingDetailsList != null) {
                boolean isOneMonthFree = false;

                // Only the first offer of each product is compared, by exact offer ID.
                if (oneMonthFreePricingDetailsList.size() > 0 && Objects.equals(((SubscriptionOfferDetails) oneMonthFreePricingDetailsList.get(0)).getOfferId(), "sub-1-month-trial")) {
                    isOneMonthFree = true;
                }
                ProductDetails oneYearFreeOffer = subscriptionProducts.get(1);
                if (oneYearFreeOffer != null) {
                    oneYearFreePricingDetailsList = oneYearFreeOffer.getSubscriptionOfferDetails();
                }

                // A null offer list on the second product falls back to the monthly result alone.
                // For example, a monthly trial with a null yearly list gives true.
                if (oneYearFreePricingDetailsList != null) {
                    boolean isOneYearFree = false;

                    if (oneYearFreePricingDetailsList.size() > 0) {
                        SubscriptionOfferDetails pricingDetails = (SubscriptionOfferDetails) oneYearFreePricingDetailsList.get(0);
                        List pricingPhaseList = pricingDetails.getPricingPhases().getPricingPhaseList();
                        // The yearly offer also needs a non-empty pricing phase list; an offer
                        // with the yearly trial ID but no phases counts as not free.
                        if (pricingPhaseList.size() > 0 && Objects.equals(((SubscriptionOfferDetails) oneYearFreePricingDetailsList.get(0)).getOfferId(), "sub-1-year-trial")) {
                            isOneYearFree = true;
                        }
                    }
                    return isOneMonthFree || isOneYearFree;
                }
                return isOneMonthFree;
            }
        }

        return false;
    }
}
