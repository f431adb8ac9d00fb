// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError (service not rebuilt).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
