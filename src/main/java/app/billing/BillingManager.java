package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ads.k0_2;

import kotlin.jvm.internal.Intrinsics;

import y4.a0_2;
import y4.d_2;
import y4.e_2;
import y4.g_2;
import y4.h0_2;
import y4.i0_2;
import y4.j_2;
import y4.k_2;
import y4.p;
import y4.r_2;
import y4.y_2;

public final class BillingManager {
    public static abstract interface Listener {
        void onInAppDetails(List<g_2> inapps);
        void onSubscriptionDetails(List<g_2> subs);
        void onPurchasesLoaded(List<? extends Purchase> purchases, boolean restoring);
        void onPurchasesUpdated(List<? extends Purchase> purchases, boolean restoring);
        void onPurchasesQueryFailed(boolean restoring);
        void onPurchaseAcknowledged(Purchase purchase, boolean restoring);
        void onAcknowledgeFailed(boolean restoring);
        void onBillingReady();
    }

    public final j_2 purchaseListener;
    public final Context context;
    public android.support.v4.media.c_2 billingClient;
    public Listener listener;
    public List<? extends k_2.b_2> subsProducts,
            inAppProducts;
    public final String tag;

    public BillingManager(Context context, j_2 listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.purchaseListener = listener;
        tag = "BillingUtils";
    }

    public final BillingManager startConnection() {
        android.support.v4.media.c_2 billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.n(new y4.c_2() {
                // setup finished
                @Override
                public void a(e_2 billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    if (billingResult.a == 0) {
                        Listener listener = BillingManager.this.listener;
                        if (listener != null) {
                            listener.onBillingReady();
                        }
                    }
                }

                // service disconnected: reconnect
                @Override
                public void b() {
                    BillingManager this$0 = BillingManager.this;
                    {
                        this$0.startConnection();
                    }
                }
            });
        }
        return this;
    }

    public final void endConnection() {
        android.support.v4.media.c_2 client = billingClient;
        if (client != null) {
            client.f();
        }
        billingClient = null;
    }
    
    public final void launchBillingFlow(Activity activity, g_2 productDetails) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        ArrayList productParamsList = new ArrayList();

        if (Intrinsics.areEqual(productDetails.d, "subs")) {
            d_2.a_2.a_3 productDetailsParams_1 = new d_2.a_2.a_3();
            productDetailsParams_1.b(productDetails);
            List offerDetails = productDetails.h;
            Intrinsics.checkNotNull(offerDetails);
            String offerToken = ((g_2.d_2) offerDetails.get(0)).c;
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            productDetailsParams_1.b = offerToken;
            productParamsList.add(productDetailsParams_1.a());
        } else {
            d_2.a_2.a_3 productDetailsParams_2 = new d_2.a_2.a_3();
            productDetailsParams_2.b(productDetails);
            productParamsList.add(productDetailsParams_2.a());
        }

        ArrayList paramsList_2 = new ArrayList(productParamsList);

        boolean hasProducts = !paramsList_2.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        d_2.a_2 productDetailsParams_3 = (d_2.a_2) paramsList_2.get(0);
        for (int index = 0; index < paramsList_2.size(); index++) {
            d_2.a_2 productDetailsParams_4 = (d_2.a_2) paramsList_2.get(index);
            if (productDetailsParams_4 == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (index != 0 && !productDetailsParams_4.a.d.equals(productDetailsParams_3.a.d) && !productDetailsParams_4.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }

        String packageName = productDetailsParams_3.a.b();
        for (Object item : paramsList_2) {
            d_2.a_2 params = (d_2.a_2) item;
            if (!productDetailsParams_3.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        d_2 billingFlowParams = new d_2();
        billingFlowParams.a = hasProducts && !((d_2.a_2) paramsList_2.get(0)).a.b().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        // we don't utilize old sku so keep to null
        String oldSkuPurchaseToken = null;
        String oldSkuPurchaseId = null;
        boolean hasOldSku = !(TextUtils.isEmpty(oldSkuPurchaseToken) && TextUtils.isEmpty(oldSkuPurchaseId));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldSku && hasExternalTransactionId)
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        d_2.b_2 subscriptionUpdateParams = new d_2.b_2();
        subscriptionUpdateParams.a = null;
        subscriptionUpdateParams.c = 0;
        subscriptionUpdateParams.b = null;
        billingFlowParams.d = subscriptionUpdateParams;
        billingFlowParams.f = new ArrayList();
        billingFlowParams.g = false;
        billingFlowParams.e = zzai.zzj(paramsList_2);
        android.support.v4.media.c_2 client = billingClient;
        if (client != null) {
            y4.b_2 clientImpl = (y4.b_2) client;
            if (clientImpl.j != null && clientImpl.j.b != null) {
                if (!clientImpl.o()) {
                    clientImpl.v(y_2.a(2, 2, a0_2.j));
                    clientImpl.q(a0_2.j);
                } else {
                    ArrayList skuDetailsList = new ArrayList();
                    skuDetailsList.addAll(billingFlowParams.f);
                    List productParams = billingFlowParams.e;
                    SkuDetails skuDetails = (SkuDetails) zzan.zza(skuDetailsList, null);
                    d_2.a_2 firstParams = (d_2.a_2) zzan.zza(productParams, null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    g_2 firstProduct = firstParams.a;
                    String productId = firstProduct.c;
                    String productType = firstProduct.d;
                    if (productType.equals("subs") && !clientImpl.o) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        clientImpl.v(y_2.a(9, 2, a0_2.l));
                        clientImpl.q(a0_2.l);
                    } else {
                        boolean hasExtraParams = billingFlowParams.b != null || billingFlowParams.c != null
                                || billingFlowParams.d.b != null || billingFlowParams.d.c != 0
                                || billingFlowParams.a || billingFlowParams.g;

                        if (hasExtraParams && !clientImpl.q) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            clientImpl.v(y_2.a(18, 2, a0_2.f));
                            clientImpl.q(a0_2.f);
                        } else if (skuDetailsList.size() > 1 && !clientImpl.u) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            clientImpl.v(y_2.a(19, 2, a0_2.m));
                            clientImpl.q(a0_2.m);
                        } else if (!productParams.isEmpty() && !clientImpl.v) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            clientImpl.v(y_2.a(20, 2, a0_2.o));
                            clientImpl.q(a0_2.o);
                        } else {
                            int errorRequestCode;
                            Future future;
                            if (clientImpl.q) {
                                boolean pendingPurchasesEnabled = clientImpl.r;
                                boolean alternativeBillingEnabled = clientImpl.A;
                                String libraryVersion = clientImpl.h;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = billingFlowParams.d.c;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                    bundle.putString("accountId", billingFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    bundle.putString("obfuscatedProfileId", billingFlowParams.c);
                                }
                                if (billingFlowParams.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                                    bundle.putString("originalExternalTransactionId", billingFlowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBillingEnabled) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    Iterator iterator = skuDetailsList.iterator();
                                    if (iterator.hasNext()) {
                                        iterator.next();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            skuDetailsList.get(1);
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int position = 0; position < productParams.size(); position++) {
                                        d_2.a_2 params = (d_2.a_2) productParams.get(position);
                                        g_2 product = params.a;
                                        if (!product.f.isEmpty()) {
                                            skuDetailsTokens.add(product.f);
                                        }
                                        offerTokens.add(params.b);
                                        if (!TextUtils.isEmpty(product.g)) {
                                            serializedDocIds.add(product.g);
                                        }
                                        if (position > 0) {
                                            additionalSkus.add(((d_2.a_2) productParams.get(position)).a.c);
                                            additionalSkuTypes.add(((d_2.a_2) productParams.get(position)).a.d);
                                        }
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.s) {
                                    clientImpl.v(y_2.a(21, 2, a0_2.n));
                                    clientImpl.q(a0_2.n);
                                    return;
                                }
                                if (skuDetails != null) {
                                    throw null;
                                }
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstParams.a.b())) {
                                    bundle.putString("skuPackageName", firstParams.a.b());
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    zzb.zzk("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                clientImpl.k.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException ignored) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int requestType = clientImpl.v && !productParams.isEmpty() ? 17
                                        : clientImpl.t && hasSkuPackageName ? 15
                                        : clientImpl.r ? 9 : 6;
                                errorRequestCode = 78;
                                future = clientImpl.u(new r_2(clientImpl, requestType, productId, productType, billingFlowParams, bundle), 5000L, null, clientImpl.i);
                            } else {
                                errorRequestCode = 80;
                                future = clientImpl.u(new p(clientImpl, productId, productType, 1), 5000L, null, clientImpl.i);
                            }
                            try {
                                if (future == null) {
                                    clientImpl.v(y_2.a(25, 2, a0_2.j));
                                    clientImpl.q(a0_2.j);
                                    return;
                                }
                                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(result, "BillingClient");
                                String debugMessage = zzb.zzg(result, "BillingClient");
                                if (responseCode != 0) {
                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    e_2 errorResult = a0_2.a(responseCode, debugMessage);
                                    clientImpl.v(y_2.a(result != null ? 23 : errorRequestCode, 2, errorResult));
                                    clientImpl.q(errorResult);
                                    return;
                                }
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException exception) {
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", exception);
                                clientImpl.v(y_2.a(4, 2, a0_2.k));
                                clientImpl.q(a0_2.k);
                                return;
                            } catch (Exception exception) {
                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                                clientImpl.v(y_2.a(5, 2, a0_2.j));
                                clientImpl.q(a0_2.j);
                                return;
                            }
                        }
                    }
                }
            } else {
                clientImpl.v(y_2.a(12, 2, a0_2.q));
            }
        }
    }

    public final BillingManager setListener(Listener listener) {this.listener = listener;return this;}

    public final BillingManager build() {
        Context context = this.context;
        e.g_2 billingClientStateListenerProxy = new e.g_2(true, false, null);
        j_2 listener = purchaseListener;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } else {
            this.billingClient = new y4.b_2(billingClientStateListenerProxy, context, listener);
        }
        return this;
    }

    public final void queryProducts() {
        List<? extends k_2.b_2> subs = subsProducts;
        if (subs != null) {
            k_2.a_2 productDetailsParamsSubs = new k_2.a_2();
            productDetailsParamsSubs.a((List) subs);
            k_2 queryProductDetailsParamsSubs = new k_2(productDetailsParamsSubs);
            android.support.v4.media.c_2 client = billingClient;
            if (client != null) {
                client.l(queryProductDetailsParamsSubs, new m1.y_2(this, 4));
            }
        }
        final List<? extends k_2.b_2> onePackList = inAppProducts;
        if (onePackList != null) {
            k_2.a_2 productDetailsParamsInApp = new k_2.a_2();
            productDetailsParamsInApp.a((List) onePackList);
            k_2 queryProductDetailsParamsInApp = new k_2(productDetailsParamsInApp);
            android.support.v4.media.c_2 billingClient = this.billingClient;
            if (billingClient != null) {
                billingClient.l(queryProductDetailsParamsInApp, new k0_2(this));
            }
        }
    }

    public final void acknowledgePurchase(Purchase purchase, boolean restoring) {
        String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        y4.a_2 acknowledgeParams = new y4.a_2();
        acknowledgeParams.a = purchaseToken;
        android.support.v4.media.c_2 billingClient = this.billingClient;
        if (billingClient != null) {
            PurchaseAcknowledger acknowledgeListener = new PurchaseAcknowledger(this, purchase, restoring);
            y4.b_2 bClient = (y4.b_2) billingClient;
            if (!bClient.o()) {
                e_2 resultNotReady = a0_2.j;
                bClient.v(y_2.a(2, 3, resultNotReady));
                acknowledgeListener.onAcknowledged(resultNotReady);
            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                e_2 resultFormat = a0_2.g;
                bClient.v(y_2.a(26, 3, resultFormat));
                acknowledgeListener.onAcknowledged(resultFormat);
            } else if (!bClient.r) {
                e_2 resultFeatureNotSupport = a0_2.b;
                bClient.v(y_2.a(27, 3, resultFeatureNotSupport));
                acknowledgeListener.onAcknowledged(resultFeatureNotSupport);
            } else if (bClient.u(new h0_2(bClient, acknowledgeParams, acknowledgeListener), 30000L,
                    new i0_2(bClient, acknowledgeListener, 0), bClient.p()) == null) {
                e_2 resultUnexpectedError = bClient.r();
                bClient.v(y_2.a(25, 3, resultUnexpectedError));
                acknowledgeListener.onAcknowledged(resultUnexpectedError);
            }
        }

    }
}
