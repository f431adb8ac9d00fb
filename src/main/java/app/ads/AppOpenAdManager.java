/*
 * Loads, caches and shows one app-open ad, sharing the cached ad, its load time and the loading
 * and showing flags through public fields. A show either uses a still-valid cached ad, or starts a
 * load and reports through AdShowCallback. Every end of a show clears the ad and loads the next
 * one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalravik.videotomp3.provider.VideoToMP3Application;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
    // A loaded ad is only shown within four hours of loading.
    private static final long AD_VALIDITY_MS = 14400000L;

    public AppOpenAd appOpenAd;
    public boolean loading;
    public boolean showing;
    public long loadTimeMillis;

    /** HomeActivity's name for isAdAvailable(). */
    public final boolean isLoaded() {
        return isAdAvailable();
    }

    /**
     * True only for a cached ad loaded less than AD_VALIDITY_MS ago: an ad loaded 14,399,999 ms
     * ago counts, one loaded exactly 14,400,000 ms ago does not.
     */
    public final boolean isAdAvailable() {
        AppOpenAd ad = appOpenAd;
        boolean ok;
        if (ad != null) {
            long elapsed = new Date().getTime() - loadTimeMillis;
            ok = elapsed < AD_VALIDITY_MS;
        } else {
            ok = false;
        }
        return ok;
    }

    public final void loadAd(Context context, AppOpenLoadListener listener) {
        // Skips the request while one is in flight or a valid ad is cached, so repeated calls
        // never start parallel loads.
        if (loading || isAdAvailable()) return;
        loading = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(context, AD_UNIT_ID, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loading = false;
                // The load time is stamped on success so isAdAvailable can age the ad out.
                loadTimeMillis = new Date().getTime();
                if (listener != null) {
                    listener.onLoadResult(AppOpenLoadState.LOADED);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only the flag is cleared on failure, so a later call can start a new load.
                loading = false;
                if (listener != null) {
                    listener.onLoadResult(AppOpenLoadState.FAILED);
                }
            }
        });
    }

    public final void showAdIfAvailable(
            Activity activity,
            AdShowCallback onShowAdCompleteListener,
            boolean shouldWait
    ) {
        // Pro users get FAILED at once, and no load starts.
        if (VideoToMP3Application.getInstance().isProUser()) {
            onShowAdCompleteListener.onResult(AdShowCallback.AdShowState.FAILED);
            return;
        }

        // A show already in progress makes the call return without invoking the callback.
        if (showing) {
            return;
        }

        if (!isAdAvailable()) {
            if (shouldWait) {
                // If a load is already in flight, loadAd returns without keeping this listener, so
                // this request gets no callback.
                loadAd(activity, new AppOpenLoadListener() {
                    @Override
                    public void onLoadResult(AppOpenLoadState state) {
                        // Ordinal 0 is LOADED and 1 is FAILED. A load leads to a second call with
                        // shouldWait false, which now finds the ad. A failure reports FAILED and
                        // starts another load.
                        int ordinal = state.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                onShowAdCompleteListener.onResult(AdShowCallback.AdShowState.FAILED);
                                loadAd(activity, null);
                            }
                        } else {
                            showAdIfAvailable(activity, onShowAdCompleteListener, false);
                        }
                    }
                });
            } else {
                // Without waiting, the caller learns an ad is on the way, and a background load
                // starts for a later call.
                onShowAdCompleteListener.onResult(AdShowCallback.AdShowState.LOADING);
                loadAd(activity, null);
            }
            return;
        }

        // Set before show so that both dismissal and failure clear the ad, reset showing, report
        // to the caller and start the next load.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                showing = false;
                onShowAdCompleteListener.onResult(AdShowCallback.AdShowState.FAILED);
                loadAd(activity, null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                showing = false;
                onShowAdCompleteListener.onResult(AdShowCallback.AdShowState.SHOW);
                loadAd(activity, null);
            }
        });

        showing = true;
        appOpenAd.show(activity);

        SharedPreferences prefs = activity.getSharedPreferences(
                "video_maker_preference",
                Context.MODE_PRIVATE
        );
        // Stores the show time in private preferences, so the time of the last full-screen ad
        // persists across launches.
        long lastTime = System.currentTimeMillis() - 5;
        prefs.edit().putLong("pref_last_time_show_full_ads", lastTime).apply();
    }

    public enum AppOpenLoadState {
        LOADED,
        FAILED
    }

    public interface AppOpenLoadListener {
        void onLoadResult(AppOpenLoadState state);
    }
}
