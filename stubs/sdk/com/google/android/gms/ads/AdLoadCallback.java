// Stand-in for AdMob's com.google.android.gms.ads.AdLoadCallback (service not rebuilt): base of the
// full-screen ads' load callbacks.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
