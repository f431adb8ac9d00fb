/*
 * Exercises Home's entry points under Robolectric: each tile and menu item and the screen it
 * opens, the permission and free-space gates in front of the tools, the purchase state, and back
 * twice to exit. openHome grants or withholds the media permissions, registers free space for the
 * save folder under DCIM, and builds the activity. nextStarted then advances the main looper in
 * 100 ms steps until an activity start shows up, because starts can come after a delay. assertTool
 * checks both the target class and the extra_current_tool string the picker screens receive.
 */
package com.dalravik.videotomp3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.provider.ProdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.binding.ShimmerToolbarBinding;
import jobs.JobHost;

/** Home's tiles, menu and gates (media permissions, free space, a purchase, back twice). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Home with the media permissions granted or not and freeMb free on the save volume. */
    private HomeActivity openHome(boolean granted, int freeMb) {
        Application app = RuntimeEnvironment.getApplication();
        // Only the audio and video read permissions are granted; without them the tiles request
        // permissions instead of opening a screen.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        }
        File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.app_name));
        // ShadowStatFs blocks are 4 KiB: 256 blocks make 1 MB.
        ShadowStatFs.registerStats(saveDir, freeMb * 256 + 256, freeMb * 256, freeMb * 256);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains work Home posted while starting up, so the tests begin from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The screen the activity starts next, letting the interstitial stand-in run first. */
    private static Intent nextStarted(android.app.Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // 50 rounds of 100 ms give up to five seconds of virtual time; null means nothing was
        // started in that window.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadow.getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void assertTool(Intent intent, Class<?> screen, String tool) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(tool, intent.getStringExtra("extra_current_tool"));
    }

    @Test
    public void tilesOpenTheirScreenWithTheirTool() {
        HomeActivity home = openHome(true, 500);
        home.findViewById(R.id.layout_video_cutter).performClick();
        // Video tools open SelectMediaActivity and audio tools open SelectAudioActivity, each with
        // its own tool string.
        assertTool(nextStarted(home), SelectMediaActivity.class, "VIDEO_CUTTER");
        home.findViewById(R.id.layout_video_convert).performClick();
        assertTool(nextStarted(home), SelectMediaActivity.class, "VIDEO_TO_AUDIO");
        home.findViewById(R.id.layout_merge_audio).performClick();
        assertTool(nextStarted(home), SelectAudioActivity.class, "MERGE_AUDIO");
        home.findViewById(R.id.layout_mp3_cutter).performClick();
        assertTool(nextStarted(home), SelectAudioActivity.class, "MP3_CUTTER");
        home.findViewById(R.id.layout_set_ringtone).performClick();
        assertTool(nextStarted(home), SelectAudioActivity.class, "SET_RINGTONE");
        // The studio button opens StudioActivity; no tool extra is checked for it.
        home.findViewById(R.id.iv_studio).performClick();
        Intent studio = nextStarted(home);
        assertNotNull(studio);
        assertEquals(StudioActivity.class.getName(), studio.getComponent().getClassName());
    }

    @Test
    public void tilesWithoutPermissionAskForTheMediaPermissions() {
        HomeActivity home = openHome(false, 500);
        home.findViewById(R.id.layout_video_cutter).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertNotNull(request);
        // Each tile group has its own request code: 1000 for the video cutter, 1003 for the MP3
        // cutter, 1001 for the studio.
        assertEquals(1000, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_MEDIA_VIDEO));
        home.findViewById(R.id.layout_mp3_cutter).performClick();
        assertEquals(1003, shadowOf(home).getLastRequestedPermission().requestCode);
        home.findViewById(R.id.iv_studio).performClick();
        assertEquals(1001, shadowOf(home).getLastRequestedPermission().requestCode);
        // Only the system's permission requests start; no tool screen opens.
        for (Intent started; (started = nextStarted(home)) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void videoToolsNeed100MbAudioTools50() {
        // 60 MB falls between the two limits the test name gives, so the video tool refuses and
        // the audio tool proceeds.
        HomeActivity home = openHome(true, 60);
        home.findViewById(R.id.layout_video_convert).performClick();
        assertEquals(home.getString(R.string.free_space_too_low), ShadowToast.getTextOfLatestToast());
        // The low-space toast stands in place of a start; nothing opens within the polling window.
        assertNull(nextStarted(home));
        home.findViewById(R.id.layout_mp3_cutter).performClick();
        assertTool(nextStarted(home), SelectAudioActivity.class, "MP3_CUTTER");
    }

    @Test
    public void menuOpensSettingsAndThePaywall() {
        HomeActivity home = openHome(true, 500);
        ShimmerToolbarBinding binding = home.getBinding();
        // performIdentifierAction runs the toolbar's menu handler just as a tap would.
        binding.toolbar.getMenu().performIdentifierAction(R.id.item_setting, 0);
        Intent settings = nextStarted(home);
        assertNotNull(settings);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        binding.toolbar.getMenu().performIdentifierAction(R.id.item_pro, 0);
        Intent paywall = nextStarted(home);
        assertNotNull(paywall);
        assertEquals(ProdActivity.class.getName(), paywall.getComponent().getClassName());
    }

    @Test
    public void aPurchaseHidesProItemAndAds() throws Exception {
        HomeActivity home = openHome(true, 500);
        ShimmerToolbarBinding binding = home.getBinding();
        assertTrue(binding.toolbar.getMenu().findItem(R.id.item_pro).isVisible());
        JobHost.buyPro();
        // No looper idle comes before these checks, so the purchase must take effect on Home at
        // once.
        assertFalse(binding.toolbar.getMenu().findItem(R.id.item_pro).isVisible());
        assertEquals(View.GONE, binding.frameTwo.getVisibility());
        assertEquals(View.GONE, binding.frameThree.getVisibility());
    }

    @Test
    public void backTwiceExitsBackOnceWarns() {
        HomeActivity home = openHome(true, 500);
        // The first back shows a toast and keeps Home open; the second, with no clock advance in
        // between, finishes it.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(home.getString(R.string.msg_press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }
}
