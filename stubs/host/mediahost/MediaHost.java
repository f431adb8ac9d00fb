/*
 * The registration of the Android media host stand-ins in a Robolectric run (tests and the start call it before
 * the app runs; the app never does): MediaStoreProvider as the "media" provider, and MediaPlayer timing from the
 * file's real duration through Robolectric's ShadowMediaPlayer MediaInfo provider hook, so a data source
 * prepares with the duration ffprobe reads and plays on the looper's clock up to onCompletion (a source that
 * is no readable media is refused, as setDataSource refuses it on a device). The retriever answers come from
 * ShadowMediaRetriever, which the run's config names.
 * It also gives the run what a device's process start has and Robolectric lacks: one external storage volume
 * that holds the public folders (Music, DCIM, ...), and each provider of the manifest created before the app
 * is driven (androidx.startup's InitializationProvider starts ProcessLifecycleOwner), with the process-wide
 * lifecycle state that an earlier run in this JVM left behind cleared first, as a new process has none.
 */
package mediahost;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MediaHost {
    private MediaHost() {}

    /** Registers the media host and the process start for this test; Robolectric resets them between tests. */
    public static MediaStoreProvider install() {
        // one volume of this run's own, holding the public folders, even where a background task of an earlier
        // run asked Robolectric for them first
        Path volume = RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files");
        ShadowEnvironment.setExternalStoragePublicDirectory(volume);
        ShadowEnvironment.setExternalStorageDirectory(volume);
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = ReflectionHelpers.getField(source, "dataSource");
            File file = name == null ? null : provider.fileOf(name);
            Probe probe = file == null ? null : Probe.of(file);
            if (probe == null || probe.durationMs < 0) return null;
            return new ShadowMediaPlayer.MediaInfo((int) probe.durationMs, 0);
        });
        startProviders(RuntimeEnvironment.getApplication());
        return provider;
    }

    /** A new process: what androidx.startup and ProcessLifecycleOwner kept goes, then the manifest's providers start. */
    private static void startProviders(Application app) {
        try {
            ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
            ReflectionHelpers.<AtomicBoolean>getStaticField(
                    Class.forName("androidx.lifecycle.LifecycleDispatcher"), "sInitialized").set(false);
            LifecycleOwner owner = ProcessLifecycleOwner.get();
            ReflectionHelpers.setField(owner, "mStartedCounter", 0);
            ReflectionHelpers.setField(owner, "mResumedCounter", 0);
            ReflectionHelpers.setField(owner, "mPauseSent", true);
            ReflectionHelpers.setField(owner, "mStopSent", true);
            // the observers of earlier runs' applications go; this run's application added its own in onCreate
            LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
            List<LifecycleObserver> stale = new ArrayList<>();
            for (Map.Entry<LifecycleObserver, ?> e : ReflectionHelpers.<Iterable<Map.Entry<LifecycleObserver, ?>>>getField(
                    registry, "mObserverMap")) {
                if (e.getKey() instanceof Application && e.getKey() != app) stale.add(e.getKey());
            }
            for (LifecycleObserver observer : stale) registry.removeObserver(observer);
            if (registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                registry.setCurrentState(Lifecycle.State.CREATED);
            }
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                ContentProviderController.of((ContentProvider) Class.forName(info.name).getDeclaredConstructor()
                        .newInstance()).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
