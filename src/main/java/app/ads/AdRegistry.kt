package app.ads

import y7.b_2

class AdRegistry private constructor() {

    @JvmField
    var listeners: ArrayList<b_2> = ArrayList()

    companion object {

        @JvmField
        var instance: AdRegistry? = null

        // Creates the shared instance on the first call and returns that same object afterwards,
        // unless instance is reassigned.
        fun getInstance():AdRegistry {
            if (instance == null) {
                instance = AdRegistry()
            }
            return instance!!
        }
    }
}
