package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.videoexport.VideoDatabaseHelper;

import com.android.billingclient.api.Purchase;
import com.dalravik.videotomp3.ui.activity.PremiumActivity;

import com.dalravik.mp3cutter.videotoaudio.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import mediahost.MediaHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** What the job tests share: the app's set-up, the main-looper waits, a purchase and the machine's ffmpeg. */
public final class JobHost {
    private JobHost() {}

    /** A fresh database helper, the media host behind MediaStore; the application. */
    public static Application start() throws Exception {
        // the helper's static instance still points at the previous test's storage
        Field instance = VideoDatabaseHelper.class.getDeclaredField("instance");
        // Nulled before MediaHost.install, so this test does not reuse the previous test's helper.
        // If the field is renamed, getDeclaredField throws NoSuchFieldException.
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        MediaHost.install();
        return app;
    }

    /** READ_MEDIA_AUDIO and READ_MEDIA_VIDEO granted, as the pickers ask. */
    public static void grantMedia(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** 500 MB free where the app saves, so Home's tiles let the job start. */
    public static void freeSpace(Application app) {
        // ShadowStatFs counts 4096-byte blocks. 500 × 256 = 128,000 free and available blocks,
        // which is 500 MiB. The total is 256 blocks (1 MiB) more.
        ShadowStatFs.registerStats(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.app_name)), 500 * 256 + 256, 500 * 256, 500 * 256);
    }

    /** The user buys a plan on the paywall: the billing stand-in reports the purchase, the app makes the user pro. */
    public static void buyPro() throws Exception {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        premium.billingManager.billingClient.reportPurchaseForTest(new Purchase(
                "{\"productIds\":[\"sub_1_month_50_off\"],\"purchaseState\":0,"
                        + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "signature"));
        // Each round moves the looper clock 100 ms, so messages posted with a delay also run.
        // idle() alone runs only what is due now.
        await(Duration.ofMillis(100), premium::isFinishing);
        assertTrue(premium.getSharedPreferences("video_maker_preference", 0).getBoolean("pref_is_pro", false));
    }

    /** Idles the main looper while the background work runs, until done or 60 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(null, done);
    }

    /** As await(done), but each round moves the main looper's clock on by tick (null: no clock move). */
    public static void await(Duration tick, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall time because idleFor moves only the looper clock. When it passes,
        // await returns without failing, so callers must assert done themselves.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            if (tick == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(tick);
            }
            // The sleep gives background threads time to progress between rounds.
            Thread.sleep(20);
        }
        // A last idle runs what the finished work posted to the main thread before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity starts next, letting the interstitial stand-in run first (null after 5 s). */
    public static Intent nextStarted(Activity activity) {
        // 50 rounds of 100 ms give up to 5 s of looper clock, not wall time.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /**
     * A finger put down on view at x fromX (in the view, across its middle), moved to toX and lifted, given to the
     * activity in window coordinates as a touch on the screen comes, once a frame has laid the screen out.
     */
    public static void swipe(Activity activity, View view, float fromX, float toX) {
        // One 100 ms step lets the posted layout pass run; before it, the view may have zero size
        // and position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // x and y are offset by the view's place in the window because the activity dispatches
        // window coordinates.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + fromX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, at[0] + toX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The x in a crop time view at percent of its track, which runs between its two 10 dp handle widths. */
    public static float cropTrackX(View crop, float percent) {
        float handle = 10 * crop.getResources().getDisplayMetrics().density;
        // With density 2 and width 300 px, each handle is 20 px and the track is 260 px, so 50 %
        // gives 20 + 130 = 150.
        return handle + (crop.getWidth() - 2 * handle) * percent / 100;
    }

    /** Runs "ffmpeg -v error -y ARGS OUT" into out's (made) folder and checks it succeeded; out. */
    public static File ffmpeg(File out, String... args) throws Exception {
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        // ffmpeg must be on the PATH, or start() throws IOException. inheritIO shows its errors in
        // the test output.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out;
    }

    /** ffprobe's csv values (no keys) of the entries for the first audio stream, each line trimmed and ended by ','. */
    public static String probeAudio(File file, String entries) throws Exception {
        // The exit code is not checked, so a file with no audio stream, or an unreadable one,
        // gives "". For example, "stream=codec_name,sample_rate" gives "aac,44100,".
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                entries, "-of", "csv=p=0", file.getPath()).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) out.append(line.trim()).append(',');
        }
        return out.toString();
    }

    /** A 160x120 25 fps test-pattern video with a 440 Hz tone, seconds long. */
    public static File video(File out, int seconds) throws Exception {
        // sine's default frequency is 440 Hz. -shortest ends the file at the shorter of the two
        // inputs.
        return ffmpeg(out, "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-pix_fmt", "yuv420p", "-shortest");
    }
}
