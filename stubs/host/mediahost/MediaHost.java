/*
 * The registration of the Android media host stand-ins in a Robolectric run (tests and the start call it before
 * the app runs; the app never does): MediaStoreProvider as the "media" provider, and MediaPlayer timing from the
 * file's real duration through Robolectric's ShadowMediaPlayer MediaInfo provider hook, so a data source
 * prepares with the duration ffprobe reads and plays on the looper's clock up to onCompletion (a source that
 * is no readable media is refused, as setDataSource refuses it on a device). The retriever answers come from
 * ShadowMediaRetriever, which the run's config names.
 */
package mediahost;

import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public final class MediaHost {
    private MediaHost() {}

    /** Registers the media host for the current test; Robolectric resets both between tests. */
    public static MediaStoreProvider install() {
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = ReflectionHelpers.getField(source, "dataSource");
            File file = name == null ? null : provider.fileOf(name);
            Probe probe = file == null ? null : Probe.of(file);
            if (probe == null || probe.durationMs < 0) return null;
            return new ShadowMediaPlayer.MediaInfo((int) probe.durationMs, 0);
        });
        return provider;
    }
}
