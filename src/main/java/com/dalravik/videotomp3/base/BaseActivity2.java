package com.dalravik.videotomp3.base;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videotomp3.provider.VideoToMP3Application;

import java.util.Locale;

import app.ads.InterstitialAdLoader;
import app.ads.InterstitialHolder;
import app.ads.InterstitialFullScreenAdapter;
import app.media.AdConfig;
import app.media.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's screens: inflates the binding that createBinding() returns, shows its root,
 * calls initViews(), and sends every back press (key or gesture) to handleBackPress(). It also
 * holds the shared rules for full-screen ads, the pro flag, click debounce and fragment swaps.
 */
public abstract class BaseActivity2<B extends ViewBinding> extends AppCompatActivity {
    /** Taps closer together than this are dropped by isClickAllowed(). */
    private static final long MIN_CLICK_INTERVAL_MS = 600L;
    /** Used when the remote config is not there yet. */
    private static final int DEFAULT_AD_INTERVAL_SECONDS = 15;

    private ViewBinding binding;
    private long lastClickTime;

    /** The binding of the screen's layout; declared ViewBinding so overrides may return either. */
    public abstract ViewBinding createBinding();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; getBinding() returns null until this line has run.
        binding = createBinding();
        setContentView(binding.getRoot());
        // Registered with this activity as owner, so it goes away with it; enabled, so back never
        // takes the default path.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
        // Last step, so initViews finds the content view set and back handling in place.
        initViews();
    }

    @SuppressWarnings("unchecked")
    public B getBinding() {
        // Unchecked: if createBinding returns another binding type, the ClassCastException appears
        // where the result is used.
        return (B) binding;
    }

    /** Back: pops the last fragment added by replaceFragment, else closes the screen. */
    public void handleBackPress() {
        FragmentManager manager = getSupportFragmentManager();
        // With entries on the back stack, back removes one fragment instead of closing the screen.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /** Read on every call, so a purchase made meanwhile counts at once. */
    public boolean isPro() {
        SharedPreferences preferences = getSharedPreferences("video_maker_preference", MODE_PRIVATE);
        return preferences.getBoolean("pref_is_pro", false);
    }

    /** Minimum gap in seconds between two full-screen ads, from the remote config. */
    public int getAdDelaySeconds() {
        AdConfig adConfig = getAdConfig();
        // Before the application or its config exists, 15 seconds is used.
        return adConfig != null ? adConfig.adIntervalSeconds : DEFAULT_AD_INTERVAL_SECONDS;
    }

    /** The same remote interval as a long, the divisor of AppHelper's activity count. */
    public long getAdTimeoutSeconds() {
        // Same value widened to long; the unit stays seconds.
        return getAdDelaySeconds();
    }

    private AdConfig getAdConfig() {
        VideoToMP3Application app = VideoToMP3Application.getInstance();
        return app != null ? app.adConfig : null;
    }

    /**
     * True when an interstitial is loaded, the user is not pro and at least delaySeconds passed
     * since the last full-screen ad (0 = no gap needed).
     */
    public boolean shouldShowInterstitial(int delaySeconds) {
        if (isPro()) {
            return false;
        }
        InterstitialAdLoader loader = InterstitialHolder.interstitialLoader;
        // Without a loaded ad nothing is shown, whatever the gap.
        if (loader == null || loader.interstitialAd == null) {
            return false;
        }
        long lastShown = getSharedPreferences("video_maker_preference", MODE_PRIVATE)
                .getLong("pref_last_time_show_full_ads", 0L);
        // With no stored time (0) any gap passes. Example: delay 15, last ad 10 s ago gives 10000
        // < 15000, so false. The 1000L keeps the product in long.
        return System.currentTimeMillis() - lastShown >= delaySeconds * 1000L;
    }

    /**
     * Shows the shared interstitial when shouldShowInterstitial(delaySeconds) allows it, then calls
     * onDone with true after the ad was dismissed, or with false at once (or after a failed show)
     * when no ad was shown. Callers go on in both cases.
     */
    public void showInterstitialAd(int delaySeconds, Function1<? super Boolean, Unit> onDone) {
        if (!shouldShowInterstitial(delaySeconds)) {
            onDone.invoke(false);
            return;
        }
        InterstitialAdLoader loader = InterstitialHolder.interstitialLoader;
        VideoToMP3Application app = VideoToMP3Application.getInstance();
        if (app != null) {
            // Set before show so other code can tell a full-screen ad is up; the callback clears
            // it.
            app.isAdShowing = true;
        }
        // The callback is attached before show(), so neither dismissal nor a failed show is
        // missed.
        loader.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenAdapter(result -> {
            if (app != null) {
                app.isAdShowing = false;
            }
            onDone.invoke(result == InterstitialAdLoader.ShowResult.SUCCESS);
        }, loader));
        loader.interstitialAd.show(this);
        // The time is stored when show is called, not on dismissal, so the next gap counts from
        // the show.
        getSharedPreferences("video_maker_preference", MODE_PRIVATE).edit()
                .putLong("pref_last_time_show_full_ads", System.currentTimeMillis()).apply();
    }

    /** Debounce: false for a tap that follows the previous allowed one too closely. */
    public boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores changes to the device clock, so setting the clock cannot break
        // the debounce.
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return false;
        }
        // Only allowed taps move the mark: taps at 0, 300 and 650 ms let through 0 and 650.
        lastClickTime = now;
        return true;
    }

    public boolean isInternetAvailable() {
        return AppHelper.INSTANCE.isNetworkConnected(this);
    }

    /** Puts fragment into containerId and keeps the step on the back stack for handleBackPress. */
    public void replaceFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Switches the app's resources to the language code saved as pref_language; "pt-rBR" is a
     * resource qualifier, not a language tag, so it becomes "pt".
     */
    public void setAppLocale(String languageCode) {
        String localeCode = "pt-rBR".equals(languageCode) ? "pt" : languageCode;
        // The mapped code becomes the default locale for the whole process, not just this screen.
        Locale locale = new Locale(localeCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Only later resource lookups change; views already inflated keep their text until
        // recreated.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
