package app.listeners;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;
import billing.SubscriptionOffer;
import components.SingleProvider;
import app.binding.PremiumBinding;
import deferred.DeferredValue;
import inject.ProviderDelegate;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PriceUpdateTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public PriceUpdateTask(Object obj, Object productDetails, int i) {
        this.kind = i;
        this.first = obj;
        this.second = productDetails;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PremiumActivity activity = (PremiumActivity) this.first;
                List productList = (List) this.second;
                ArrayList detailsList = activity.productDetailsList;
                if (detailsList != null) {
                    detailsList.addAll(productList);
                }
                ArrayList products = activity.productDetailsList;
                if (products == null || products.size() < 3) {
                    return;
                }
                // Product order: 0 = monthly, 1 = weekly, 3 = yearly
                SubscriptionOffer weeklyProduct = (SubscriptionOffer) products.get(1);
                List weeklyOffers = weeklyProduct != null ? weeklyProduct.pricingDetails : null;
                if (weeklyOffers != null && weeklyOffers.size() > 0) {
                    List weeklyPhases = ((SubscriptionOffer.PricingDetails) weeklyOffers.get(0)).pricingPhases.pricingPhaseList;
                    ((PremiumBinding) activity.getBinding()).weeklyTitle.setText(activity.getString(R.string.text_weekly));
                    if (weeklyPhases.size() > 0) {
                        ((PremiumBinding) activity.getBinding()).weeklyPrice.setText(((SubscriptionOffer.PricingPhase) weeklyPhases.get(weeklyPhases.size() - 1)).formattedPrice + "/" + activity.getString(R.string.text_week));
                        ((PremiumBinding) activity.getBinding()).weeklyPriceShort.setText(((SubscriptionOffer.PricingPhase) weeklyPhases.get(weeklyPhases.size() - 1)).formattedPrice);
                        Objects.requireNonNull((SubscriptionOffer.PricingPhase) weeklyPhases.get(weeklyPhases.size() - 1));
                    }
                    ((PremiumBinding) activity.getBinding()).weeklyCard.setVisibility(0);
                    ((PremiumBinding) activity.getBinding()).weeklyPlaceholder.setVisibility(8);
                }
                SubscriptionOffer monthlyProduct = (SubscriptionOffer) products.get(0);
                List monthlyOffers = monthlyProduct != null ? monthlyProduct.pricingDetails : null;
                long monthlyMicros = 0;
                if (monthlyOffers != null && monthlyOffers.size() > 0) {
                    List monthlyPhases = ((SubscriptionOffer.PricingDetails) monthlyOffers.get(0)).pricingPhases.pricingPhaseList;
                    if (Intrinsics.areEqual(((SubscriptionOffer.PricingDetails) monthlyOffers.get(0)).basePlanId, "sub-1-month-trial")) {
                        ((PremiumBinding) activity.getBinding()).monthlyTitle.setText(activity.getString(R.string.text_monthly));
                        if (monthlyPhases.size() > 0) {
                            ((PremiumBinding) activity.getBinding()).monthlyPrice.setText(((SubscriptionOffer.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).formattedPrice + "/" + activity.getString(R.string.text_month));
                            ((PremiumBinding) activity.getBinding()).monthlyPriceShort.setText(((SubscriptionOffer.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).formattedPrice);
                            monthlyMicros = ((SubscriptionOffer.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).priceAmountMicros;
                        }
                    } else {
                        ((PremiumBinding) activity.getBinding()).monthlyTitle.setText(activity.getString(R.string.text_monthly));
                        if (monthlyPhases.size() > 0) {
                            ((PremiumBinding) activity.getBinding()).monthlyPrice.setText(((SubscriptionOffer.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).formattedPrice + "/" + activity.getString(R.string.text_month));
                            ((PremiumBinding) activity.getBinding()).monthlyPriceShort.setText(((SubscriptionOffer.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).formattedPrice);
                            monthlyMicros = ((SubscriptionOffer.PricingPhase) monthlyPhases.get(monthlyPhases.size() - 1)).priceAmountMicros;
                        }
                    }
                    ((PremiumBinding) activity.getBinding()).monthlyCard.setVisibility(0);
                    ((PremiumBinding) activity.getBinding()).monthlyPlaceholder.setVisibility(8);
                }
                SubscriptionOffer yearlyProduct = products.size() > 3 ? (SubscriptionOffer) products.get(3) : null;
                activity.selectedProduct = yearlyProduct;
                List yearlyOffers = yearlyProduct != null ? yearlyProduct.pricingDetails : null;
                if (yearlyOffers != null && yearlyOffers.size() > 0) {
                    List yearlyPhases = ((SubscriptionOffer.PricingDetails) yearlyOffers.get(0)).pricingPhases.pricingPhaseList;
                    if (yearlyPhases.size() > 0) {
                        long yearlyScaled = (((SubscriptionOffer.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).priceAmountMicros / 48) * 100;
                        long ratio = monthlyMicros != 0 ? yearlyScaled / monthlyMicros : 0;
                        long savedPercent = 59;
                        if (ratio > 0 && ratio < 100) {
                            savedPercent = 100 - ratio;
                        }
                        if (Intrinsics.areEqual(((SubscriptionOffer.PricingDetails) yearlyOffers.get(0)).basePlanId, "sub-1-year-trial")) {
                            String yearlyText = ((SubscriptionOffer.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).formattedPrice + "/" + activity.getString(R.string.text_year);
                            ((PremiumBinding) activity.getBinding()).yearlyBadge.setVisibility(4);
                            ((PremiumBinding) activity.getBinding()).yearlyBadge.setText(((SubscriptionOffer.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).formattedPrice + "/" + activity.getString(R.string.text_year) + " " + activity.getString(R.string.text_after_3_day_trial));
                            ((PremiumBinding) activity.getBinding()).trialLabel.setText(activity.getString(R.string.text_3_days_free_trial));
                            ((PremiumBinding) activity.getBinding()).yearlyPrice.setText(yearlyText);
                            ((PremiumBinding) activity.getBinding()).yearlyTitle.setText(activity.getString(R.string.text_annually));
                            ((PremiumBinding) activity.getBinding()).yearlyPriceShort.setText(((SubscriptionOffer.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).formattedPrice);
                        } else {
                            ((PremiumBinding) activity.getBinding()).yearlyBadge.setVisibility(4);
                            String yearlyText = ((SubscriptionOffer.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).formattedPrice + "/" + activity.getString(R.string.text_year);
                            ((PremiumBinding) activity.getBinding()).yearlyPrice.setText(yearlyText);
                            ((PremiumBinding) activity.getBinding()).yearlyTitle.setText(activity.getString(R.string.text_annually));
                            ((PremiumBinding) activity.getBinding()).yearlyPriceShort.setText(((SubscriptionOffer.PricingPhase) yearlyPhases.get(yearlyPhases.size() - 1)).formattedPrice);
                        }
                        ((PremiumBinding) activity.getBinding()).savePercent.setText(activity.getString(R.string.text_save) + " " + savedPercent + "%");
                        ((PremiumBinding) activity.getBinding()).savePercent.setVisibility(0);
                        ((PremiumBinding) activity.getBinding()).yearlyCard.setVisibility(0);
                        ((PremiumBinding) activity.getBinding()).yearlyPlaceholder.setVisibility(8);
                        activity.highlightPlan(3);
                    }
                }
                return;
            }
            default: {
                SingleProvider singleProvider = (SingleProvider) this.first;
                ProviderDelegate delegate = (ProviderDelegate) this.second;
                if (singleProvider.provider != SingleProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredValue deferredValue;
                synchronized (singleProvider) {
                    deferredValue = singleProvider.pending;
                    singleProvider.pending = null;
                    singleProvider.provider = delegate;
                }
                Objects.requireNonNull(deferredValue);
                return;
            }
        }
    }
}
