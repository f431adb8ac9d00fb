/*
 * Runs real exports through ExportActivity and ExportService, then opens My Studio from Home and
 * checks what the tabs show and what their actions do. An audio export (type 0) and a trimmed
 * video (type 1) are made from a generated 3 s clip, and each export must leave one MediaStore row
 * and one table_video row. The test then plays the audio in MainFragment, opens the video in
 * PlayVideoActivity across a recreate, and uses the row menu's open, details and delete entries.
 * Finally it deletes two audios at once in multi-select mode, checking the file, MediaStore row,
 * table row and list entry each time.
 */
package app.cutter.ui;

import static jobs.JobHost.await;
import static jobs.JobHost.nextStarted;
import static jobs.JobHost.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityStudioBinding;
import app.binding.StudioItemBinding;
import app.adapter.BindingViewHolder;
import app.export.ExportModel;
import app.media.MediaStoreHelper;
import app.media.TimeFormatter;
import app.videoexport.VideoDatabaseHelper;
import binding.FragmentAudioPlayerBinding;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.service.ExportService;
import com.dalravik.videotomp3.ui.activity.ExportActivity;
import com.dalravik.videotomp3.ui.activity.HomeActivity;
import com.dalravik.videotomp3.ui.activity.PlayVideoActivity;
import com.dalravik.videotomp3.ui.activity.StudioActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jobs.JobHost;

import mediahost.ShadowMediaRetriever;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** My Studio after real exports: the tabs, the players, the row menu and multi-select delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class StudioJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = JobHost.start();
        // Unlike the other job tests, no free space is set here.
        JobHost.grantMedia(app);
    }

    /** Runs one export through the export screen and ExportService, as the tools hand it over. */
    private File export(ExportModel model) throws Exception {
        // Render type 0 with an ExportModel is the single-export hand-over. The export screen
        // starts ExportService, which the test then drives.
        Intent intent = new Intent(app, ExportActivity.class)
                .putExtra("extra_render_type", 0).putExtra("extra_render_model", model);
        ExportActivity screen = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
        Robolectric.buildService(ExportService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(screen::isExportComplete);
        File out = new File(model.exportPath);
        assertTrue(out.exists());
        // A type-1 export is looked up in MediaStore's video collection, and every other type in
        // the audio collection.
        assertEquals(1, mediaRows(model.exportType == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, out));
        assertEquals(1, tableRows(out));
        return out;
    }

    /** Video to audio (type 0), the way the converter builds it. */
    private File exportAudio(File source, String name) throws Exception {
        // Takes the first 2 s of the source and encodes it at 128k, 44100 Hz and two channels into
        // a temp file; the final path is Music dir/name.mp3 and the stated duration 2000 ms.
        String temp = MediaStoreHelper.INSTANCE.getAudioTempFilePath(app, name);
        return export(new ExportModel(source.getPath(), MediaStoreHelper.INSTANCE.getMusicDirPath() + "/" + name + ".mp3",
                2000, new String[] {"-ss", "00:00:00.0", "-accurate_seek", "-t", "00:00:02.0", "-i", source.getPath(),
                "-b:a", "128k", "-ar", "44100", "-ac", "2", temp}, 0, temp));
    }

    /** The length ffprobe reads. */
    private static long durationMs(File file) throws Exception {
        // ffprobe prints the duration in seconds, for example "2.040000", which rounds to 2040 ms.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                file.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return Math.round(Double.parseDouble(out) * 1000);
    }

    /** Home's studio tile, past the interstitial, to the studio screen. */
    private static StudioActivity openStudio(HomeActivity home) {
        // One simulated second passes before the tap, matching the debounce used before the other
        // taps in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.iv_studio).performClick();
        Intent next = nextStarted(home);
        assertNotNull(next);
        return Robolectric.buildActivity(StudioActivity.class, next).setup().get();
    }

    /** The tab's page once its rows are loaded and laid out. */
    private static StudioFragment page(StudioActivity activity, int tab) throws Exception {
        StudioActivity.bindingOf(activity).viewPager.setCurrentItem(tab);
        // A page is ready once its binding exists and its progress bar is GONE. It is then laid
        // out so that row holders exist.
        await(() -> activity.getCurrentFragment().getBinding() != null
                && activity.getCurrentFragment().getBinding().progressbar.getVisibility() == View.GONE);
        StudioFragment page = activity.getCurrentFragment();
        layout(page);
        return page;
    }

    private static void layout(StudioFragment page) {
        RecyclerView list = page.getBinding().recycleViewStudio;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    private static StudioItemBinding row(StudioFragment page, int position) {
        // The unchecked cast assumes the studio list's holders are BindingViewHolder instances
        // carrying StudioItemBinding.
        return ((BindingViewHolder<StudioItemBinding>) page.getBinding().recycleViewStudio
                .findViewHolderForAdapterPosition(position)).getBinding();
    }

    private int mediaRows(Uri collection, File file) {
        try (Cursor c = app.getContentResolver().query(collection, null, "_data=?", new String[] {file.getPath()}, null)) {
            return c.getCount();
        }
    }

    private int tableRows(File file) {
        try (Cursor c = VideoDatabaseHelper.Companion.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT * FROM table_video WHERE video_path=?", new String[] {file.getPath()})) {
            return c.getCount();
        }
    }

    /** Taps an entry of the row's menu: 0 open, 1 delete, 2 share, 3 details. */
    private static void menu(StudioFragment page, int position, int entry) {
        row(page, position).icOpenMenu.performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row menu is an AlertDialog list, and the entry index is used as both the position
        // and the id of the click.
        menu.getListView().performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exportedResultsListPlayOpenAndDelete() throws Exception {
        // A 3 s video in the app's external files folder, used as the source for both exports.
        File source = video(new File(app.getExternalFilesDir(null), "in/clip.mp4"), 3);
        File audio = exportAudio(source, "Audio_one");
        // the video cutter's trim (type 1): 0.5 s to 2 s, as TrimVideoFragment.exportClip builds it
        String temp = MediaStoreHelper.INSTANCE.createTempVideoFilePath(app, ".mp4");
        File video = export(new ExportModel(source.getPath(), MediaStoreHelper.INSTANCE.getDcimDirPath() + "/Video_one.mp4",
                1500, new String[] {"-ss", "00:00:00.5", "-accurate_seek", "-i", source.getPath(), "-t", "00:00:01.5",
                "-preset", "ultrafast", temp}, 1, temp));
        // ffprobe's lengths are the reference for the player checks, which allow some tolerance.
        long audioMs = durationMs(audio);
        long videoMs = durationMs(video);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StudioActivity studio = openStudio(home);

        // first tab: the audio, with name, size and duration
        StudioFragment audioPage = page(studio, 0);
        assertEquals(1, audioPage.adapter.items.size());
        assertEquals("Audio_one.mp3", row(audioPage, 0).textTitle.getText().toString());
        assertEquals(app.getString(R.string.local_save) + ": " + audio.getParent(),
                audioPage.getBinding().textPath.getText().toString());
        // The row text is the formatted size, then " | ", then the 00:02 length.
        assertEquals(TimeFormatter.formatFileSize(audio.length()) + " | 00:02",
                row(audioPage, 0).textDuration.getText().toString());

        // tapping it plays it in MainFragment to the end
        List<MediaPlayer> made = new ArrayList<>();
        // Every MediaPlayer the shadow creates is recorded, so that all of them can be checked as
        // released later.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> made.add(created));
        row(audioPage, 0).root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment player = (MainFragment) studio.getSupportFragmentManager().findFragmentById(R.id.main_container);
        FragmentAudioPlayerBinding playerView = (FragmentAudioPlayerBinding) player.getBinding();
        assertEquals("Audio_one.mp3", playerView.textTitle.getText().toString());
        assertTrue(player.audioPlayer.isPlayingNow());
        // Halfway through, the seek bar's progress lies strictly between 0 and the full length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(audioMs / 2));
        assertTrue(playerView.seekbar.getProgress() > 0 && playerView.seekbar.getProgress() < audioMs);
        // Another full length of time puts playback past the end: it stops, the play icon returns,
        // and the position is back at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(audioMs));
        assertFalse(player.audioPlayer.isPlayingNow());
        assertEquals(R.drawable.ic_play_exo, shadowOf(playerView.ivPlay.getDrawable()).getCreatedFromResId());
        assertEquals(0, player.audioPlayer.mediaPlayer.getCurrentPosition());
        studio.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back removes MainFragment from the container.
        assertEquals(null, studio.getSupportFragmentManager().findFragmentById(R.id.main_container));
        // leaving the player released every MediaPlayer it made, the first one too
        assertTrue(made.size() > 1);
        // END is the shadow's state for a released MediaPlayer.
        for (MediaPlayer created : made) assertEquals(ShadowMediaPlayer.State.END, shadowOf(created).getState());

        // second tab: the trimmed video; tapping it opens the video player on it
        StudioFragment videoPage = page(studio, 1);
        assertEquals(1, videoPage.adapter.items.size());
        assertEquals("Video_one.mp4", row(videoPage, 0).textTitle.getText().toString());
        assertTrue(row(videoPage, 0).textDuration.getText().toString().endsWith(" | 00:01"));
        row(videoPage, 0).root.performClick();
        Intent playIntent = shadowOf(studio).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), playIntent.getComponent().getClassName());
        assertEquals(video.getPath(), playIntent.getStringExtra("video_path"));
        // The controller is kept so the screen can be recreated as a rotation would do.
        ActivityController<PlayVideoActivity> playScreen = Robolectric.buildActivity(PlayVideoActivity.class, playIntent).setup();
        PlayVideoActivity playVideo = playScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's duration must match ffprobe's within 1 ms.
        assertEquals(videoMs, playVideo.videoDuration, 1);
        assertNotNull(playVideo.player);
        // turned (recreated, not closed by its back button): the old screen's player is released, the new one has its own
        ExoPlayer firstPlayer = playVideo.player;
        // Recreating destroys the old screen; its ExoPlayer must be released and the new screen
        // must have its own.
        playScreen.recreate();
        assertTrue(firstPlayer.isReleased());
        assertNotNull(playScreen.get().player);

        // the row menu: Open views the FileProvider uri, Details shows path and size
        menu(videoPage, 0, 0);
        Intent view = shadowOf(studio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("com.dalravik.mp3cutter.videotoaudio.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/DCIM/VideoToMp3/Video_one.mp4"));
        menu(videoPage, 0, 3);
        // The Details entry shows a message with the full path and the formatted size.
        String details = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(details, details.contains(video.getPath()));
        assertTrue(details, details.contains(app.getString(R.string.text_size) + ": "
                + TimeFormatter.formatSize(video.length())));

        // Delete, confirmed: file, MediaStore row, table row and list row go
        menu(videoPage, 0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(0, mediaRows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video));
        assertEquals(0, tableRows(video));
        assertEquals(0, videoPage.adapter.items.size());

        // multi-select: a second audio, both checked, both deleted at once
        File second = exportAudio(source, "Audio_two");
        studio = openStudio(home);
        audioPage = page(studio, 0);
        assertEquals(2, audioPage.adapter.items.size());
        ActivityStudioBinding bar = StudioActivity.bindingOf(studio);
        // The multi-select item shows the selection bar. The list is laid out again before the
        // taps, so the row holders exist.
        bar.layoutToolbar.toolbar.getMenu().performIdentifierAction(R.id.item_multi, 0);
        assertEquals(View.VISIBLE, bar.multiSelectBar.getVisibility());
        layout(audioPage);
        // In multi-select mode a tap on the row and a tap on its checkbox each select one row,
        // giving the title "2 selected".
        row(audioPage, 0).root.performClick();
        row(audioPage, 1).checkbox.performClick();
        assertEquals("2 " + app.getString(R.string.selected), bar.toolbarMultiDelete.getTitle().toString());
        bar.toolbarMultiDelete.getMenu().performIdentifierAction(R.id.item_multi_delete, 0);
        // A copy that the lambda can capture, since audioPage is reassigned above.
        StudioFragment emptied = audioPage;
        // Polls until the list is empty; the selection bar is then hidden and both files, their
        // MediaStore rows and their table rows are gone.
        await(() -> emptied.adapter.items.isEmpty());
        assertEquals(View.GONE, bar.multiSelectBar.getVisibility());
        for (File gone : new File[] {audio, second}) {
            assertFalse(gone.exists());
            assertEquals(0, mediaRows(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, gone));
            assertEquals(0, tableRows(gone));
        }
        assertEquals(View.VISIBLE, audioPage.getBinding().textNoFile.getVisibility());
    }
}
