/*
 * Reads layout flags, location state and screen metrics from the activity that App currently
 * holds, and converts between dp and px using that activity's display density. Every helper except
 * the IP lookup depends on that holder being set when it is called. The IP lookup builds an OkHttp
 * client, enqueues a GET, and hands the outcome to the two caller functions through a small
 * Callback adapter, which also logs failures.
 */
package app.util

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.logging.ErrorReporter
import app.resources.BooleanIds
import android.content.Context
import android.location.LocationManager
import android.util.TypedValue
import com.seltazo.App
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object DeviceUtils {
    @JvmStatic
    fun isPhoneLayoutEnabled(): Boolean =
        App.currentActivityHolder.resources.getBoolean(BooleanIds.phoneLayoutEnabled)
    @JvmStatic
    fun isTabletLayoutEnabled(): Boolean =
        App.currentActivityHolder.resources.getBoolean(BooleanIds.tabletLayoutEnabled)
    @JvmStatic
    val isLocationEnabled: Boolean
        get() {
            val service =
                App.currentActivityHolder.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val nextInt: Boolean
            val networkProvider: Boolean
            nextInt = service.isProviderEnabled(LocationManager.GPS_PROVIDER)
            networkProvider = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Location counts as enabled when either the GPS provider or the network provider is
            // on.
            return nextInt || networkProvider
        }

    @JvmStatic
    fun pxToDp(px: Float): Float {
        // Divides by density: 300 px at density 2.0 gives 150 dp.
        return px / App.currentActivityHolder.resources.displayMetrics.density
    }

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        // Multiplies by density: 150 dp at density 2.0 gives 300 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            App.currentActivityHolder.resources.displayMetrics
        )
    }

    // Return the smallest width (in DP) available to the application in its current orientation
    @JvmStatic
    val smallestScreenWidthDp: Int
        get() {
            val r = App.currentActivityHolder.resources
            return try {
                // If the configuration read throws, the fallback uses the shorter screen side, so
                // 1080 by 1920 px at density 3.0 gives 360 dp.
                r.configuration.smallestScreenWidthDp
            } catch (e: Exception) {
                val metrics = r.displayMetrics
                val widthPx = minOf(metrics.widthPixels, metrics.heightPixels)
                (widthPx / metrics.density).roundToInt()
            }
        }
    @JvmStatic
    val isTablet: Boolean
        get() = smallestScreenWidthDp > 600

    fun fetchExternalIp(
        onResponse: Function2<Call, Response, Unit>,
        onFailure: Function2<Call, IOException, Unit>
    ) {
        try {
            // A new client is built on every call, with 20 second read and connect timeouts.
            OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .build()
                .newCall(Request.Builder().url("https://myexternalip.com/raw").get().build())
                .enqueue(
                    IpLookupCallback(onResponse, onFailure)
                )
        } catch (ex: Exception) {
            // Only exceptions thrown while building or enqueuing the request are caught here;
            // network errors arrive later through IpLookupCallback.onFailure.
            ErrorReporter.getInstance().logException(ex)
        }
    }

    class IpLookupCallback(
        private val onResponse: Function2<Call, Response, Unit>,
        private val onFailure: Function2<Call, IOException, Unit>
    ) : Callback {
        /**
         * OkHttp runs enqueued callbacks on its own worker threads rather than the main thread, so
         * these functions run there too.
         */
        override fun onResponse(call: Call, response: Response) {
            onResponse.invoke(call, response)
        }

        override fun onFailure(call: Call, exception: IOException) {
            // The failure is logged before the caller's handler runs.
            ErrorReporter.getInstance().logException(exception)
            onFailure.invoke(call, exception)
        }
    }
}
