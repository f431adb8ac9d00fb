// Stand-in for AdMob's com.google.android.gms.ads.initialization.OnInitializationCompleteListener
// (service not rebuilt).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
