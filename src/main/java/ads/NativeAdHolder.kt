package ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Process-wide list of the native ads that are kept for reuse between screens; the home screen
 * destroys them and empties the list when it goes away.
 */
class NativeAdHolder private constructor() {
    val ads: MutableList<NativeAd> = ArrayList()

    companion object {
        @Volatile
        private var instance: NativeAdHolder? = null

        @JvmStatic
        fun getInstance(): NativeAdHolder? {
            return instance ?: synchronized(this) {
                instance ?: NativeAdHolder().also { instance = it }
            }
        }
    }
}
