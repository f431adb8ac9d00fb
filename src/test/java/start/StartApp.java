/*
 * Launches the app from its launcher intent in Robolectric and follows the chain of activities the
 * app opens by itself, up to a fixed count. For each screen it builds the activity, drains the
 * main looper, prints the visible texts and saves a PNG. Then it waits for the next started
 * activity. nextStarted both advances the looper clock and polls the shadow activity, so the test
 * still moves on when a screen opens its successor from a delayed callback.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import mediahost.MediaHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher as a user does, then follows each screen that the app
 * opens by itself, printing its visible texts and writing a screenshot under target/screens.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Caps the chain so that an app that keeps starting screens still ends the run after ten.
     */
    private static final int MAX_SCREENS = 10;
    private static final long WAIT_MS = 5000;

    @Test
    public void start() throws Exception {
        // Must run before the first activity is built, so the app's startup finds its providers
        // and storage in place.
        MediaHost.install();
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and then the loop never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            // setup() takes the activity through create, start and resume. asSubclass fails if the
            // intent names a class that is not an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Drains tasks that were posted during setup, so the texts and screenshot show the
            // settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            String name = activity.getClass().getSimpleName();
            System.out.println("== screen " + screen + ": " + name);
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            // For example, "1-MainActivity.png" for the first screen.
            File png = new File(dir, screen + "-" + name + ".png");
            screenshot(activity.getWindow().getDecorView(), png);
            System.out.println("   screenshot: " + png.getPath());
            intent = nextStarted(activity);
        }
    }

    /** The next screen the app starts by itself, waiting up to WAIT_MS while its callbacks run. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // The bound is wall-clock time. Each round also moves the looper clock 100 ms and sleeps
        // at least 50 ms, so the looper can advance up to about ten seconds before this gives up.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Gives real time to threads outside the looper whose results post back to it.
            Thread.sleep(50);
        }
        return null;
    }

    private static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, so no child is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(View root, File png) throws Exception {
        // Bitmap.createBitmap throws on a zero size, which an unlaid-out view would give, so each
        // side is at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
