// Stand-in for AdMob's com.google.android.gms.ads.AdError (service not rebuilt). The stand-in ads
// never fail to load or show, so none is made; the app's failure handlers read its code.
package com.google.android.gms.ads;

public class AdError {

    public int getCode() {
        // Always 0 here, unlike the real AdError's own code.
        return 0;
    }
}
