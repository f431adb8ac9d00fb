/*
 * Holds the process-wide application object: it publishes itself statically, reads the pro flag
 * from shared preferences, starts Firebase Remote Config loading into an AdConfig on creation, and
 * remembers the most recently started activity. The static accessors work only after onCreate has
 * set instance. Each time the whole process returns to the foreground, it decides whether to show
 * an app-open ad over that activity, using the last full-screen ad time from preferences, the
 * AdConfig interval, the isAdShowing flag and the interstitial loader state.
 */
package com.dalravik.videotomp3.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dalravik.videotomp3.ui.activity.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Objects;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdLoader;
import app.ads.InterstitialHolder;
import app.ads.NoOpAdShowCallback;
import app.media.AdConfig;
import app.videoexport.ExportCallback;
import playback.RemoteConfigCompleteListener;

public final class VideoToMP3Application extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until onCreate runs; getContext called before then fails with NullPointerException.
     */
    public static VideoToMP3Application instance;
    public AppOpenAdManager appOpenAdManager;
    public ExportCallback exportCallback;
    /**
     * The activity an app-open ad is shown over; set in onActivityStarted.
     */
    public Activity currentActivity;
    /**
     * While true, onMoveToForeground returns without showing anything.
     */
    public boolean isAdShowing;
    public AdConfig adConfig;

    /** FetchAudioCoroutine's name for getContext(). */
    public static final Context getAppContext() {
        return getContext();
    }

    public static final Context getContext() {
        Context applicationContext = getInstance().getApplicationContext();
        Objects.requireNonNull(applicationContext);
        return applicationContext;
    }

    public static final VideoToMP3Application getInstance() {
        return instance;
    }

    public final boolean isPro() {
        // Mode 0 is MODE_PRIVATE; a missing key reads as false, so a fresh install is not pro.
        SharedPreferences sharedPreferences = getSharedPreferences("video_maker_preference", 0);
        return sharedPreferences.getBoolean("pref_is_pro", false);
    }

    /** The name AppOpenAdManager and SelectAudioActivity use. */
    public final boolean isProUser() {
        return isPro();
    }

    /** HomeActivity's name for isPro(). */
    public final boolean isPremiumUser() {
        return isPro();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        // Activities started while the app-open ad manager reports showing don't replace
        // currentActivity; with no manager every started activity is recorded.
        if (appOpenAdManager == null || !appOpenAdManager.showing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the app's first activity starts after all were
        // stopped, which runs onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AdConfig adConfig = new AdConfig();
        this.adConfig = adConfig;
        adConfig.remoteConfig = FirebaseRemoteConfig.getInstance();
        // Apply the remote config settings, then fetch its values
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // Remote Config serves cached values for fetches made within 60 seconds of the last
        // successful one.
        builder.setMinimumFetchIntervalInSeconds(60L);
        FirebaseRemoteConfigSettings settings = builder.build();
        FirebaseRemoteConfig remoteConfig = adConfig.remoteConfig;
        Objects.requireNonNull(remoteConfig);
        remoteConfig.setConfigSettingsAsync(settings);
        FirebaseRemoteConfig remoteConfig2 = adConfig.remoteConfig;
        Objects.requireNonNull(remoteConfig2);
        // Completion is handled by RemoteConfigCompleteListener, which is handed the same
        // AdConfig.
        remoteConfig2.fetchAndActivate()
                .addOnCompleteListener(new RemoteConfigCompleteListener(adConfig));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        int interval;
        SharedPreferences sharedPreferences = getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
        long lastShowTime = sharedPreferences.getLong("pref_last_time_show_full_ads", 0L);
        AdConfig adConfig = this.adConfig;
        if (adConfig != null) {
            interval = adConfig.adIntervalSeconds;
        } else {
            // Without an AdConfig the interval falls back to 15 seconds.
            interval = 15;
        }
        // lastShowTime is in milliseconds and interval in seconds, with 5 seconds taken off. With
        // interval 15 the threshold is (15 - 5) * 1000 = 10000 ms, so an ad shown 8 s ago blocks
        // this one and one shown 12 s ago doesn't. A time never stored reads as 0 and never
        // blocks.
        if (this.isAdShowing || System.currentTimeMillis() - lastShowTime < (interval - 5) * 1000) {
            return;
        }
        Activity activity = this.currentActivity;
        // No ad over the splash screen or before any activity has started.
        if ((activity instanceof SplashActivity) || activity == null) {
            return;
        }
        InterstitialAdLoader interstitialLoader = InterstitialHolder.interstitialLoader;
        // A loading interstitial also suppresses the app-open ad.
        if (interstitialLoader != null ? interstitialLoader.loading : false) {
            return;
        }
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        if (appOpenAdManager != null) {
            appOpenAdManager.showAdIfAvailable(activity, new NoOpAdShowCallback(), false);
        }
    }
}
