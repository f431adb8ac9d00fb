package app.cutter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingViewHolder;
import app.adapter.ConfirmRemoveListener;
import app.export.ExportModel;
import app.export.ExportTask;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.dalravik.videotomp3.models.AudioData;
import com.dalravik.videotomp3.ui.activity.SelectAudioActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mediahost.MediaHost;
import mediahost.ShadowMediaRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The merge screen's rules: a drag reorders the list, a removed row leaves the merge, Save builds parts and list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaRetriever.class)
public class ConvertFragmentTest {

    private static AudioData tone(String name, int seconds, int rate, int hz) throws Exception {
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name);
        out.getParentFile().mkdirs();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "sine=frequency=" + hz + ":sample_rate=" + rate + ":duration=" + seconds, out.getPath())
                .inheritIO().start().waitFor());
        return new AudioData(out.getPath(), name, "", seconds * 1000L);
    }

    @Test
    public void removeAndReorderShapeTheMergeAndSaveBuildsPartsAndConcatList() throws Exception {
        MediaHost.install();
        AudioData two = tone("two.mp3", 2, 44100, 440);
        AudioData three = tone("three.mp3", 3, 22050, 880);
        AudioData one = tone("one.mp3", 1, 48000, 660);
        ArrayList<AudioData> picked = new ArrayList<>(List.of(two, three, one));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectAudioActivity.class)
                .putExtra("extra_current_tool", "MERGE_AUDIO");
        SelectAudioActivity activity = Robolectric.buildActivity(SelectAudioActivity.class, start).setup().get();
        ConvertFragment fragment = new ConvertFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_list_convert", picked);
        fragment.setArguments(args);
        activity.replaceFragment(fragment, R.id.main_container);
        shadowOf(Looper.getMainLooper()).idle();

        // a drag from the top to the bottom moves the rows between up by one
        ReorderListener reorder = new ReorderListener(fragment);
        reorder.onMove(0, 2);
        reorder.onClear();
        assertEquals(List.of(three, one, two), fragment.getAudioList());

        // remove the 1 s clip through the row's confirm: it leaves the list, the playlist and the total
        RecyclerView rows = fragment.getBinding().rvAudios;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        BindingViewHolder holder = (BindingViewHolder) rows.findViewHolderForAdapterPosition(1);
        new ConfirmRemoveListener(fragment.getAudioAdapter(), holder).onClick(null, 0);
        assertEquals(List.of(three, two), fragment.getAudioAdapter().items);
        assertEquals(List.of(three, two), fragment.getAudioList());
        assertEquals(5000, fragment.getTotalDurationMs());
        assertEquals("(1/2) three.mp3", fragment.getBinding().textCurrentSong.getText().toString());

        fragment.getBinding().toolbar.getMenu().performIdentifierAction(R.id.item_save, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, export.getIntExtra("extra_render_type", -1));
        ExportTask task = (ExportTask) export.getSerializableExtra("extra_render_split_reverse");

        // each part becomes 320k 44.1 kHz stereo mp3, in the new order
        assertEquals(2, task.items.size());
        List<String> listLines = new ArrayList<>();
        AudioData[] order = {three, two};
        for (int i = 0; i < 2; i++) {
            ExportModel part = task.items.get(i);
            assertArrayEquals(new String[] {"-i", order[i].filePath, "-b:a", "320k", "-ar", "44100", "-ac", "2",
                    "-codec:a", "libmp3lame", part.exportPath}, part.commandArgs);
            listLines.add("file '" + part.exportPath + "'");
        }
        // the concat list names the parts in that order, and the join copies the streams
        String listPath = task.commands[5];
        assertEquals(listLines, Files.readAllLines(new File(listPath).toPath()));
        assertArrayEquals(new String[] {"-f", "concat", "-safe", "0", "-i", listPath, "-c", "copy",
                task.exportTempPath}, task.commands);
        assertEquals(5000, task.totalDuration);
    }
}
