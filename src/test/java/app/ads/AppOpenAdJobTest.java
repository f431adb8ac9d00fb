package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dalravik.videotomp3.ui.activity.HomeActivity;

import java.time.Duration;

import jobs.JobHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad on a return to the foreground, through the process lifecycle that the host starts. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdJobTest {

    /** Home goes to the background, the clock moves on by away, and Home comes back; the last full ad's time. */
    private static long leaveAndReturn(ActivityController<HomeActivity> home, SharedPreferences prefs, Duration away) {
        // Pause and stop put the app in the background for the process lifecycle.
        home.pause().stop();
        // Idling the main looper also moves Robolectric's clock, which the ad interval is measured
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(away);
        home.restart().start().resume();
        // One second lets the ad show and its time be written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 0 means no full ad was ever recorded.
        return prefs.getLong("pref_last_time_show_full_ads", 0);
    }

    @Test
    public void aReturnAfterTheIntervalShowsTheAppOpenAdAndNoneWithinItOrForPro() throws Exception {
        Application app = JobHost.start();
        SharedPreferences prefs = app.getSharedPreferences("video_maker_preference", 0);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long before = prefs.getLong("pref_last_time_show_full_ads", 0);

        // Thirty seconds away must show a new ad, so the stored time changes.
        long shown = leaveAndReturn(home, prefs, Duration.ofSeconds(30));
        assertNotEquals("no app-open ad after the interval", before, shown);
        // Only 2 s away: no new ad, so the time stays the one just shown.
        assertEquals(shown, leaveAndReturn(home, prefs, Duration.ofSeconds(2)));

        // bought through the paywall: no ad on any later return
        JobHost.buyPro();
        // After buyPro, even 30 s away leaves the time unchanged.
        assertEquals(shown, leaveAndReturn(home, prefs, Duration.ofSeconds(30)));
    }
}
