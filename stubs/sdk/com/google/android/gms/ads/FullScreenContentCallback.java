// Stand-in for AdMob's com.google.android.gms.ads.FullScreenContentCallback (service not rebuilt):
// the app overrides the events it needs; like the SDK's class, the base methods do nothing.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
