package app.ads

import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.dalravik.mp3cutter.videotoaudio.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbax
import com.google.android.gms.internal.ads.zzbbf
import com.google.android.gms.internal.ads.zzbcw
import com.google.android.gms.internal.ads.zzbdz
import com.google.android.gms.internal.ads.zzbnq
import com.google.android.gms.internal.ads.zzbrf
import com.google.android.gms.internal.ads.zzbzd
import com.google.android.gms.internal.ads.zzbzo
import ads.NativeAdBinder
import j7.e_2
import r7.c3_2
import r7.c4_2
import r7.d3_2
import r7.h0_2
import r7.k_2
import r7.l2_2
import r7.m2_2
import r7.q_2
import r7.s_2
import r7.u3_2
import y4.j0_2

/**
 * Inflates the ad layout and builds the loader in the constructor; a layoutRes of zero or less
 * selects R.layout.layout_admob_native. Loaded ads go through NativeAdBinder into the container.
 */
class NativeAdLoader(@JvmField val context: Context, container: FrameLayout, @JvmField val adUnitId: String, @LayoutRes layoutRes: Int) {

    interface AdCallback {
        fun onAdLoaded()
        fun onAdFailedToLoad(code: Int)
    }

    @JvmField
    var adLoader: e_2? = null

    @JvmField
    var listener: AdCallback? = null

    init {
        val adView = (LayoutInflater.from(context).let { it ->
            return@let it.inflate(if (layoutRes <= 0) R.layout.layout_admob_native else layoutRes, null)
        }) as NativeAdView
        try {
            // Build the ad loader with the native ad binder, the ad listener and the native options
            k8.o_2.j(context, "context cannot be null")
            val client = q_2.f.b
            val adapterCreator = zzbnq()
            val builder = k_2(client, context, adUnitId, adapterCreator).d(context, false) as h0_2
            val nativeAdBinder = NativeAdBinder(
                container,
                this@NativeAdLoader,
                adView
            )
            // Each builder step catches RemoteException on its own, so one failing step is logged
            // and the remaining steps still run.
            try {
                builder.zzk(zzbrf(nativeAdBinder))
            } catch (e: RemoteException) {
                zzbzo.zzk("Failed to add google native ad listener", e)
            }
            val adListener = InterstitialLoadFailureHandler(this@NativeAdLoader)
            try {
                builder.zzl(u3_2(adListener))
            } catch (e: RemoteException) {
                zzbzo.zzk("Failed to set AdListener.", e)
            }
            try {
                builder.zzo(zzbdz(4, false, -1, false, 1, null, false, 0, 0, false))
            } catch (e: RemoteException) {
                zzbzo.zzk("Failed to specify native ad options", e)
            }
            adLoader = try {
                e_2(context, builder.zze(), c4_2.a)
            } catch (e: RemoteException) {
                zzbzo.zzh("Failed to build AdLoader.", e)
                // When building fails, a fallback loader is still assigned, so adLoader is not
                // left null by this step.
                e_2(context, c3_2(d3_2()), c4_2.a)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    fun load() {
        val requestParcel = l2_2()
        requestParcel.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val adRequest = m2_2(requestParcel)
        val adLoader = this.adLoader
        // A null adLoader makes load a no-op.
        if (adLoader != null) {
            zzbbf.zza(adLoader.b)
            // Load on the background executor when that flag is enabled, otherwise directly
            if (zzbcw.zzc.zze() as Boolean) {
                val zzjA: zzbax = zzbbf.zzjA
                if (s_2.d.c.zzb(zzjA) as Boolean) {
                    // Return after queueing so the same request is not also loaded directly below.
                    zzbzd.zzb.execute(j0_2(adLoader, adRequest, 1))
                    return
                }
            }
            // A RemoteException from the direct load is logged, not rethrown.
            try {
                adLoader.c.zzg(adLoader.a.a(adLoader.b, adRequest))
            } catch (e: RemoteException) {
                zzbzo.zzh("Failed to load ad.", e)
            }
        }
    }


}
