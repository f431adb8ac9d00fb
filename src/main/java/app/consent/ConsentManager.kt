package app.consent

import android.content.Context
import com.google.android.gms.internal.consent_sdk.zzc
import ump.ConsentInformation

class ConsentManager private constructor(context: Context) {

    private val consentInformation: ConsentInformation = zzc.zza(context).zzb()


    interface ConsentListener{}

    companion object {
        @Volatile
        private var instance: ConsentManager? = null
    }
}
