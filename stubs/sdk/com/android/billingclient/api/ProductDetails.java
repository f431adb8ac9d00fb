// Stand-in for Play Billing's com.android.billingclient.api.ProductDetails (service not rebuilt):
// the stand-in client answers each queried product id with plain USD prices. A subscription has one
// base-plan offer (no offer id) with one recurring phase whose price follows the id: "week" $1.99,
// "year" $19.99, others $4.99 (a month). A one-time product has no subscription offers.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {

    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            long micros;
            if (productId.contains("week")) {
                micros = 1_990_000L;
            } else if (productId.contains("year")) {
                micros = 19_990_000L;
            } else {
                micros = 4_990_000L;
            }
            PricingPhase phase = new PricingPhase(micros);
            this.subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(
                    "offer-token-" + productId,
                    new PricingPhases(Collections.singletonList(phase))));
        } else {
            // A one-time product gets no one-time offer details either; Play Billing gives it
            // getOneTimePurchaseOfferDetails, which this stub lacks.
            this.subscriptionOfferDetails = null;
        }
    }

    static ProductDetails answerFor(QueryProductDetailsParams.Product product) {
        return new ProductDetails(product.getProductId(), product.getProductType());
    }

    static String formatUsd(long micros) {
        // The result is always dollars in US format: 1_990_000 micros gives $1.99, whereas Play
        // Billing formats prices in the account's currency.
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        /** The base plan's own offer has no offer id. */
        public String getOfferId() {
            return null;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;

        /**
         * Only the price is kept here: there is no currency code, billing period or recurrence
         * mode, as Play Billing's phases have.
         */
        PricingPhase(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formatUsd(priceAmountMicros);
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }
}
