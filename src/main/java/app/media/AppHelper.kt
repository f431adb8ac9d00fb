/*
 * Provides small device and network queries plus a counter kept in the private SharedPreferences
 * file video_maker_preference under the key pref_count_activity. Region checks lowercase the
 * telephony network country code with Locale.ROOT and compare it with fixed codes. The four
 * counter methods all read the same key. They either test it against a divisor or rewrite it, so
 * each divisor check depends on the increments and decrements that ran before it.
 */
package app.media

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.regex.Pattern

object AppHelper {
    private val mResolutionPattern = Pattern.compile("\\d{2,5}x\\d{2,5}")

    @JvmStatic
    fun isAndroid13OrLater(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @JvmStatic
    fun getNetworkCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return tm.networkCountryIso
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When there is no active network, this returns false instead of failing.
        val ni = cm.getActiveNetworkInfo()
        return ni != null && ni.isConnected()
    }

    @JvmStatic
    fun isSpecialRegion(context: Context): Boolean =
        if (getNetworkCountryCode(context).lowercase(Locale.ROOT) == "il" ||
            getNetworkCountryCode(context).lowercase(Locale.ROOT) == "vnm" ||
            getNetworkCountryCode(context).lowercase(Locale.ROOT) == "vn" ||
            getNetworkCountryCode(context).lowercase(Locale.ROOT) == "bd" ||
            getNetworkCountryCode(context).lowercase(Locale.ROOT) == "bgd"
        ) {
            true
        } else false

    @JvmStatic
    fun isVietnam(context: Context): Boolean =
        if (getNetworkCountryCode(context).lowercase(Locale.ROOT) == "vn" ||
            getNetworkCountryCode(context).lowercase(Locale.ROOT) == "vnm"
        ) {
            true
        } else false

    @JvmStatic
    fun isActivityCountDivisible(context: Context, divisor: Long): Boolean {
        val sharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val activityCount = sharedPreferences.getInt("pref_count_activity", 0)
        // The divisor must be nonzero, because an integer remainder by zero throws
        // ArithmeticException. A missing key counts as 0, which every nonzero divisor divides.
        return activityCount % divisor.toInt() == 0
    }

    @JvmStatic
    fun decrementActivityCount(context: Context, divisor: Long) {
        val sharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        var activityCount = sharedPreferences.getInt("pref_count_activity", 0)
        // Example: with divisor 3, a count of 3 becomes 2. A count of 0 becomes -1, and because -1
        // % 3 is -1, a second call leaves it unchanged.
        if (activityCount % divisor.toInt() == 0) {
            activityCount--
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
                .putInt("pref_count_activity", activityCount).apply()
        }
    }

    @JvmStatic
    fun incrementActivityCount(context: Context) {
        val sharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val activityCount = sharedPreferences.getInt("pref_count_activity", 0)
        context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
            .putInt("pref_count_activity", activityCount + 1).apply()
    }

    @JvmStatic
    fun incrementActivityCountIfDue(context: Context, divisor: Long) {
        val sharedPreferences =
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        var activityCount = sharedPreferences.getInt("pref_count_activity", 0)
        // Example with divisor 3: a count of 0 becomes 1 and 1 becomes 2. A count of 2 stays 2,
        // because 2 % 3 is not 0 and 2 is not below 2.
        if (activityCount % divisor.toInt() == 0 || activityCount < divisor - 1) {
            activityCount = activityCount + 1
            context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE).edit()
                .putInt("pref_count_activity", activityCount).apply()
        }
    }
}
