package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

    /**
     * Evaluates if a network connection is available
     *
     * @param context the current Context
     * @return Boolean true if a networkconnectivity established
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context reports no network.
        if (context == null) {
            return false
        }
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(network)
            // Only cellular or Wi-Fi count; other transports such as Ethernet report false. Having
            // a transport does not show that the internet is reachable.
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ))
        }
        return false
    }
}
