/*
 * Wraps one MediaPlayer at a time so a screen can load a file, play, pause, seek and stop it, and
 * reports events to a PlayerListener. The prepared flag guards every playback call, so calls made
 * before a load finishes, or after a stop, are ignored. Each load releases the previous player and
 * creates a Handler on the main looper. While playing, a PlaybackTicker reposts itself on that
 * handler every 50 ms to report progress. When rangeEnabled is set, the ticker also ends playback
 * at rangeEnd. Load errors and player errors both notify the listener's onLoadFailed and show a
 * short toast.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalravik.mp3cutter.videotoaudio.R;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public final Context context;
    public PlayerListener listener;
    public MediaPlayer mediaPlayer;
    public Handler handler;
    public Runnable progressTicker;
    /**
     * True only between the prepared callback and the next stop or load; read directly by
     * PlaybackTicker.
     */
    public boolean prepared;
    /**
     * Millisecond bounds used by PlaybackTicker only while rangeEnabled is true.
     */
    public long rangeStart;
    public long rangeEnd;
    public boolean rangeEnabled;

    /** ConvertFragment's name for prepared (Kotlin property isPlayerReady). */
    public boolean isPlayerReady() {
        return prepared;
    }

    public void setPlayerReady(boolean value) {
        prepared = value;
    }

    /**
     * The first MediaPlayer has no data source; it exists only so that the first load has
     * something to release.
     */
    public AudioPlayer(Context context) {
        this.context = context;
        this.mediaPlayer = new MediaPlayer();
        this.progressTicker = new PlaybackTicker(this);
    }

    /**
     * Creates a fresh MediaPlayer each time and releases the previous one, so there is no need to call
     * stop() first.
     */
    public final void load(final String musicPath) {
        Intrinsics.checkNotNullParameter(musicPath, "musicPath");

        try {
            prepared = false;
            // Released whether or not it was prepared, as stop() releases only prepared players.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(musicPath);
            // The listeners are set before the synchronous prepare(), so its prepared callback
            // is not missed.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // Ticks are posted only after a load has created this handler; before that,
            // scheduleProgress does nothing.
            handler = new Handler(Looper.getMainLooper());
            mediaPlayer.prepare();
        } catch (Exception error) {
            error.printStackTrace();
            // A player whose load failed is never prepared, so stop() would not release it.
            mediaPlayer.release();

            showError();
        }
    }

    /**
     * Starts progress ticks along with playback; pause removes them again.
     */
    public final void play() {
        try {
            if (prepared) {
                mediaPlayer.start();
                scheduleProgress();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void pause() {
        try {
            if (prepared) {
                mediaPlayer.pause();
                if (handler != null) {
                    handler.removeCallbacks(progressTicker);
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void stop() {
        try {
            // The flag is cleared before stop, so if stop throws the player is still treated as
            // unusable.
            if (prepared) {
                prepared = false;
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void seekTo(int milliseconds) {
        if (prepared) {
            mediaPlayer.seekTo(milliseconds);
        }
    }

    /**
     * prepared is checked first so that isPlaying is not called on a player that was released by
     * stop or by a failed load.
     */
    public final boolean isPlayingNow() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (listener != null) {
            listener.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        showError();
        // Returning false makes MediaPlayer also call onCompletion, so the listener can get
        // onLoadFailed followed by onCompletion.
        return false;
    }

    public final void showError() {
        if (listener != null) {
            listener.onLoadFailed();
        }

        Toast.makeText(context, context.getString(R.string.msg_file_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * The delay is 50 ms, so a playing track reports progress about 20 times a second.
     */
    public final void scheduleProgress() {
        if (handler != null) {
            handler.postDelayed(progressTicker, 50);
        }
    }

    public interface PlayerListener {
        public void onPrepared(MediaPlayer mp);

        public void onCompletion(MediaPlayer mp);

        public void onLoadFailed();

        /**
         * Receives the current position in milliseconds, despite the parameter name.
         */
        public void onProgress(int duration);
    }
}
