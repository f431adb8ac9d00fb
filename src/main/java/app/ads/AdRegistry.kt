/*
 * Keeps one shared, lazily created registry whose mutable list holds native ads; getInstance
 * builds it on the first call and returns that same object afterward.
 */
package app.ads

import com.google.android.gms.ads.nativead.NativeAd

class AdRegistry private constructor() {

    @JvmField
    var ads: ArrayList<NativeAd> = ArrayList()

    companion object {

        @JvmField
        var instance: AdRegistry? = null

        fun getInstance():AdRegistry {
            if (instance == null) {
                instance = AdRegistry()
            }
            return instance!!
        }
    }
}
