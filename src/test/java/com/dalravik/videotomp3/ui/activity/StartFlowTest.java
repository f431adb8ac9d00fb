/*
 * Walks the app's start sequence under Robolectric. The launcher intent must resolve to the
 * splash; on the first open the splash goes to the language list, and on a later open to Home,
 * keeping an open count in shared preferences. Other tests start the language list, the product
 * paywall and the preview pager directly with the extras the splash passes. They tap views and
 * check the preference written and the next intent recorded. The helpers idle the main looper
 * after setup, so posted navigation has run before the next started activity is read.
 */
package com.dalravik.videotomp3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NativeAdContentBinding;
import app.binding.ProgressListBinding;
import app.binding.ViewPagerDialogBinding;

import com.dalravik.videotomp3.provider.ProdActivity;

import jobs.JobHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start job: launcher -> splash -> language / product paywall -> home. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
    }

    /** Starts the manifest's launcher and returns the next screen the splash opens by itself. */
    private static Intent splashNext() {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the package manager checks the manifest's launcher entry, not only that
        // the splash class exists.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash posts its navigation, so the looper is idled before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstOpenGoesFromSplashToTheLanguageListAndALaterOpenGoesHome() {
        Intent next = splashNext();
        assertNotNull("the splash opened nothing", next);
        assertEquals(LangActivity.class.getName(), next.getComponent().getClassName());
        // Each default is the opposite of the expected value, so a missing extra fails: the list
        // hides its exit button and is told to continue to the product paywall.
        assertFalse(next.getBooleanExtra("extra_show_exit_button", true));
        assertTrue(next.getBooleanExtra("extra_prod_after_ad", false));
        // The first splash run writes an open count of 1 and leaves pro false.
        assertEquals(1, prefs().getInt("pref_count_first_open", 0));
        assertFalse(prefs().getBoolean("pref_is_pro", true));

        LangActivity lang = start(LangActivity.class, next);
        RecyclerView list = ((NativeAdContentBinding) lang.getBinding()).recycler;
        assertEquals(22, list.getAdapter().getItemCount());

        // A second splash run in the same test sees the stored count and goes to Home instead.
        next = splashNext();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void doneSavesThePickedLanguageAndOpensTheProductPaywall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LangActivity.class)
                .putExtra("extra_show_exit_button", false).putExtra("extra_prod_after_ad", true);
        LangActivity lang = start(LangActivity.class, intent);
        RecyclerView list = ((NativeAdContentBinding) lang.getBinding()).recycler;
        // The list is measured and laid out by hand so view holders exist; without layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Picks position 1, whose language code the assertion below expects to be de; the body
        // view is then tapped as the done action.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((NativeAdContentBinding) lang.getBinding()).body.performClick();

        assertEquals("de", prefs().getString("pref_language", null));
        Intent next = shadowOf(lang).getNextStartedActivity();
        assertEquals(ProdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lang.isFinishing());

        // on that first open the divider under the hidden try-limited text leads Home
        ProdActivity prod = start(ProdActivity.class, next);
        assertEquals(View.VISIBLE, ((ProgressListBinding) prod.getBinding()).divider.getVisibility());
        ((ProgressListBinding) prod.getBinding()).divider.performClick();
        // nextStarted advances the looper in 100 ms steps for up to 5 s, because the divider does
        // not start Home within a single idle.
        next = JobHost.nextStarted(prod);
        assertNotNull("the divider opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void doneWithNothingPickedSavesNothingAndStillGoesOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LangActivity.class)
                .putExtra("extra_show_exit_button", false).putExtra("extra_prod_after_ad", false);
        LangActivity lang = start(LangActivity.class, intent);
        ((NativeAdContentBinding) lang.getBinding()).body.performClick();

        // With no row picked, done writes no language. With extra_prod_after_ad false, it goes
        // straight to Home instead of the paywall.
        assertNull(prefs().getString("pref_language", null));
        Intent next = shadowOf(lang).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tryLimitedOnTheProductPaywallOpensHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProdActivity.class)
                .putExtra("extra_open_premium", true).putExtra("extra_prod_after_ad", true);
        ProdActivity prod = start(ProdActivity.class, intent);
        ProgressListBinding binding = (ProgressListBinding) prod.getBinding();
        // The paywall list is expected to hold seven items.
        assertEquals(7, binding.recycler.getAdapter().getItemCount());
        // titleThree is the try-limited control, which opens Home once the looper has run.
        binding.titleThree.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(prod).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric starts each test with empty preferences, so this count of 1 was written
        // during this flow.
        assertEquals(1, prefs().getInt("pref_count_first_open", 0));
    }

    @Test
    public void buyOnTheProductPaywallEndsUnpaidAndStaysOnIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProdActivity.class)
                .putExtra("extra_open_premium", true);
        ProdActivity prod = start(ProdActivity.class, intent);
        ((ProgressListBinding) prod.getBinding()).video.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the stand-in's purchase flow ends cancelled: logged as not bought, still free, the paywall stays
        boolean notBought = false;
        // Scans the analytics log tag for the not-bought event; the |= keeps the flag true once
        // any line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            notBought |= item.msg.equals("event vtmp3_event_prod_not_buy");
        }
        assertTrue(notBought);
        assertFalse(prefs().getBoolean("pref_is_pro", false));
        // No next activity and not finishing means the paywall stays put.
        assertNull(shadowOf(prod).getNextStartedActivity());
        assertFalse(prod.isFinishing());
    }

    @Test
    public void previewPagesThroughItsThreePagesToTheProductPaywall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("extra_prod_after_ad", true);
        PreviewActivity preview = start(PreviewActivity.class, intent);
        ViewPagerDialogBinding binding = (ViewPagerDialogBinding) preview.getBinding();
        assertEquals(3, binding.viewPager.getAdapter().getCount());
        // Each title tap moves one page on: two taps reach the last page (index 2) without
        // leaving, and the third opens the product paywall with extra_open_premium and finishes
        // the preview.
        binding.title.performClick();
        binding.title.performClick();
        assertEquals(2, binding.viewPager.getCurrentItem());
        assertNull(shadowOf(preview).getNextStartedActivity());

        binding.title.performClick();
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(ProdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_open_premium", false));
        assertTrue(preview.isFinishing());
    }
}
