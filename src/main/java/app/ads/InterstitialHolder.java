/*
 * Holds the shared InterstitialAdLoader in a static field, which stays null until assigned.
 */
package app.ads;

import android.annotation.SuppressLint;

public final class InterstitialHolder {

    @SuppressLint("StaticFieldLeak")
    public static InterstitialAdLoader interstitialLoader;

    public static final InterstitialHolder INSTANCE = new InterstitialHolder();
}
