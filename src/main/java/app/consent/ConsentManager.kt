/*
 * Holds the User Messaging Platform consent information obtained for a context, plus a volatile
 * static slot where one shared instance can be kept.
 */
package app.consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {

    @JvmField
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)


    interface ConsentListener{}

    companion object {
        @Volatile
        @JvmField
        var instance: ConsentManager? = null
    }
}
