/*
 * Decodes an audio file's amplitudes with Amplituda on the IO dispatcher and returns them as an
 * IntArray; if any exception occurs, it prints the stack trace and returns null.
 */
package waveform

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import linc.com.amplituda.Amplituda

object WaveformOptions {
    suspend fun getAmplitudaOutput(appContext: Context, filePath: String): IntArray? {
        return try {
            withContext(Dispatchers.IO) {
                val amplituda = Amplituda(appContext)
                val result = amplituda.processAudio(filePath).get()
                result.amplitudesAsList().toIntArray()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
