package tasks

import app.media.TimeFormatter
import app.ui.AudioListAdapter
import com.dalravik.videotomp3.models.AudioData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Prepares the picked audios for the merge screen: a copy of the list in pick order, with a
 * duration read from the file where the picker had none. Runs on IO and stops when
 * [AudioListAdapter.job] is cancelled; the list goes to the converter's listener on Main.
 */
suspend fun convertSelectedAudios(converter: AudioListAdapter) {
    val list = ArrayList<AudioData>()
    for (audio in converter.audioList) {
        // Checked per item, since each duration read can be slow, so a cancel stops before the
        // next file.
        coroutineContext.ensureActive()
        if (audio.duration <= 0L) {
            // Sets the duration on the same AudioData object, so the item in audioList gains it
            // too.
            audio.duration = TimeFormatter.getMediaDuration(converter.context, audio.filePath)
        }
        list.add(audio)
    }
    // A cancel during the last read keeps the listener from being called.
    coroutineContext.ensureActive()
    withContext(Dispatchers.Main) {
        converter.listener.onAudioListChanged(list)
    }
}
