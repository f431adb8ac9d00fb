/*
 * Runnable that reports the AudioPlayer's playback progress and reposts itself every 50 ms while
 * playing. When range mode is off, it only reports the position. When it is on, it also stops at
 * rangeEnd: it seeks there, reports that position, pauses, and sends onCompletion.
 */
package app.ui;

public final class PlaybackTicker implements Runnable {

    public final AudioPlayer player;

    public PlaybackTicker(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        AudioPlayer audioPlayer;
        reachedEnd: {
            audioPlayer = this.player;
            // If the player is not prepared or not playing, the ticker stops without reposting;
            // play starts it again.
            if (audioPlayer.prepared && audioPlayer.isPlayingNow()) {
                if (!audioPlayer.rangeEnabled) {
                    AudioPlayer.PlayerListener listener = audioPlayer.listener;
                    if (listener != null) {
                        listener.onProgress(audioPlayer.mediaPlayer.getCurrentPosition());
                    }

                    audioPlayer.scheduleProgress();
                    return;
                }

                // Stops 100 ms early to catch the end between ticks. For example, with rangeEnd
                // 5000 a position of 4950 is past 4900, so playback ends at 5000.
                long stopPosition = audioPlayer.rangeEnd - 100;
                long position = audioPlayer.mediaPlayer.getCurrentPosition();
                // A position before rangeStart also ends playback, for example after a seek below
                // the range.
                if (!(position >= audioPlayer.rangeStart && position < stopPosition)) {
                    break reachedEnd;
                }

                AudioPlayer.PlayerListener listener = audioPlayer.listener;
                if (listener != null) {
                    listener.onProgress(audioPlayer.mediaPlayer.getCurrentPosition());
                }

                audioPlayer.scheduleProgress();
                return;
            }

            return;
        }

        audioPlayer.seekTo((int) audioPlayer.rangeEnd);
        AudioPlayer.PlayerListener listener = audioPlayer.listener;
        if (listener != null) {
            listener.onProgress((int) audioPlayer.rangeEnd);
        }

        // pause also removes any pending tick, so no further progress is reported after
        // completion.
        audioPlayer.pause();
        listener = audioPlayer.listener;
        if (listener != null) {
            listener.onCompletion(audioPlayer.mediaPlayer);
        }

    }
}
