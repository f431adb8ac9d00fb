/*
 * Loads amplitude samples for an audio path in the caller's context, then on the main thread hides
 * the loading spinner and shows the waveform.
 */
package app.cutter.ui

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import waveform.WaveformOptions

suspend fun AudioCutterFragment.loadWaveMusic(waveInputPath: String) {
    val sneakPeek: IntArray? = WaveformOptions.getAmplitudaOutput(requireContext(), waveInputPath)

    withContext(Dispatchers.Main) {
        // Stops if the fragment is no longer attached, leaving the views untouched.
        if (!isAdded) return@withContext
        if (sneakPeek != null) {
            binding.wave.setSampleFrom(sneakPeek)
        }
        binding.progressBarLoadWave.visibility = View.GONE
        binding.wave.visibility = View.VISIBLE

    }
}
