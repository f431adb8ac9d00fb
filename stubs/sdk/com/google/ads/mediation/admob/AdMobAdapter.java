// Stand-in for AdMob's com.google.ads.mediation.admob.AdMobAdapter (service not rebuilt): the app
// uses the class only as the key of its network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
