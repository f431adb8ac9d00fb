/*
 * Checks the settings screen under Robolectric: the save folder and version it shows, the intent
 * each row starts, and that the remove-ads row is hidden for a pro user. The click helper taps a
 * row by id and returns the intent Robolectric recorded next, so each check reads only that row's
 * intent.
 */
package com.dalravik.videotomp3.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.provider.ProdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jobs.JobHost;

/** Settings: what it shows and where each row leads. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static Intent click(SettingActivity settings, int rowId) {
        settings.findViewById(rowId).performClick();
        // Null if the click started nothing; the callers would then fail on getComponent or
        // getAction.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsStartTheirIntents() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Only the folder's ending is checked, since the leading storage path depends on the
        // environment.
        assertTrue(((TextView) settings.findViewById(R.id.textLocalSave)).getText().toString().endsWith("/VideoToMp3"));
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.textVersion)).getText().toString());

        assertEquals(LangActivity.class.getName(), click(settings, R.id.btn_language).getComponent().getClassName());
        // The remove-ads row leads to ProdActivity, not PremiumActivity.
        assertEquals(ProdActivity.class.getName(), click(settings, R.id.view_remove_ad).getComponent().getClassName());

        Intent share = click(settings, R.id.btnShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalravik.mp3cutter.videotoaudio",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Feedback is wrapped in a chooser. The mail intent inside carries the address, the app
        // name as subject and a mailto: selector, which limits the choice to mail apps.
        Intent chooser = click(settings, R.id.btnFeedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList("feedback@mail.example"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals(settings.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("mailto:", mail.getSelector().getDataString());

        Intent privacy = click(settings, R.id.btnPrivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/policy", privacy.getDataString());
    }

    @Test
    public void removeAdsIsHiddenForPro() throws Exception {
        // The user is made pro before the screen is built, so the row is hidden at creation; the
        // language row stays visible as a control.
        JobHost.buyPro();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.view_remove_ad).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_language).getVisibility());
    }
}
