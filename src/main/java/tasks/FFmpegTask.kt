package tasks

import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one ffmpeg command off the main thread and hands its whole log text to [onResult] on the
 * main thread, whatever the return code (a probe such as `-i <file>` alone always fails).
 */
class FFmpegTask(private val args: Array<String>, private val onResult: (String) -> Unit) {
    fun execute() {
        // Runs on IO because FFmpeg.execute blocks until the command ends.
        CoroutineScope(Dispatchers.IO).launch {
            FFmpeg.execute(args)
            // With no output logged, onResult gets an empty string, never null.
            val output = Config.getLastCommandOutput() ?: ""
            withContext(Dispatchers.Main) { onResult(output) }
        }
    }
}
