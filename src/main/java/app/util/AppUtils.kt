/*
 * Static Android helpers that register lifecycle observers on contexts that own a lifecycle, check
 * Google Play Services, build a multi-line debug report, wipe the app's data and relaunch it, and
 * count the days since install. The methods keep no shared state. clearAppData relies on
 * restartApp for the relaunch. buildDebugInfo reads the passed AppPreferences and the
 * RemoteConfigImpl singleton.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config.RemoteConfigImpl
import app.preferences.AppPreferences
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Date
import kotlin.system.exitProcess

object AppUtils {
    @JvmStatic
    fun addLifecycleObserver(context: Context?, observer: LifecycleObserver?) {
        // Contexts that are not LifecycleOwners, such as an application context, are skipped
        // silently, so nothing gets registered.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.addObserver(observer!!)
        }
    }

    @JvmStatic
    fun removeLifecycleObserver(context: Context?, observer: LifecycleObserver?) {
        // Mirrors addLifecycleObserver, so a context that is not a LifecycleOwner is ignored here
        // too.
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(observer!!)
        }
    }

    @JvmStatic
    fun checkPlayServices(activity: Activity): Boolean {
        val instance = GoogleApiAvailability.getInstance()
        val res = instance.isGooglePlayServicesAvailable(activity)
        // Only SUCCESS returns true; every other code returns false, whether or not a dialog is
        // shown.
        if (res == ConnectionResult.SUCCESS) {
            return true
        }
        if (instance.isUserResolvableError(res)) {
            // Request code 1001 is the code the activity receives when the resolution started from
            // this dialog returns.
            instance.getErrorDialog(activity, res, 1001)!!.show()
        }
        return false
    }

    fun buildDebugInfo(
        context: Context,
        preferences: AppPreferences,
        additionalInf: String?
    ): String {

        // The report starts with a blank line, then the optional extra text on its own line, then
        // "Device Info:" lines such as " OS API Level: 34".
        val b = StringBuilder().append("\n")

        if (additionalInf != null) {
            b.append(additionalInf).append("\n")
        }

        b.append("Device Info:\n")
            .append(" OS Version: ").append(System.getProperty("os.version"))
            .append("(")
            .append(Build.VERSION.INCREMENTAL)
            .append(")")
            .append("\n")
            .append(" OS API Level: ")
            .append(Build.VERSION.SDK_INT)
            .append("\n")
        // Build.DEVICE is read once and reused for both " Device: " lines.
        val device = Build.DEVICE
        b.append(" Device: ").append(device).append("\n")
            .append(" Model (and Product): ")
            .append(Build.MODEL)
            .append(" (")
            .append(Build.PRODUCT)
            .append(")")
            .append("\n")
            .append(" Device: ")
            .append(device)
            .append("\n")

        var pInfo: PackageInfo? = null
        try {
            // Flags 0 asks only for the basic PackageInfo of this app's own package.
            pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        b.append("\n Version Code: ")
            .append(pInfo!!.versionName)
            .append("\n")

        // The FCM token line appears only while remote config reports that Firebase is in use.
        if (RemoteConfigImpl.getInstance().isUseFirebase) {
            b.append("FCM Token ")
                .append(preferences.fCMToken)
                .append("\n")
        }

        // An empty unique id adds no identifier line.
        if (preferences.uniqueUserId.length > 0) {
            b.append(" Unique Identifier: ").append(preferences.uniqueUserId).append("\n")
        }

        return b.toString()
    }

    fun clearAppData(context: Context) {
        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.clearApplicationUserData()

        // The relaunch is requested only after the clear request has been issued.
        restartApp(context)
    }

    fun restartApp(context: Context) {
        val pm = context.packageManager
        if (pm != null) {
            val intent = pm.getLaunchIntentForPackage(context.packageName)
            if (intent != null) {
                // makeRestartActivityTask starts the launcher activity as the root of a new task
                // and clears the old task; exitProcess(0) then ends this process. If there is no
                // launch intent, nothing happens.
                val mainIntent = Intent.makeRestartActivityTask(intent.component)
                context.startActivity(mainIntent)
                exitProcess(0)
            }
        }
    }

    fun daysSinceInstalled(context: Context): Long {
        val packageManager = context.packageManager

        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val dateOfInstall = Date(packageInfo.firstInstallTime)
            "Installed Date $dateOfInstall"

            val today = Date()
            "Current Date $today"
            // DateUtils.daysBetween counts from firstInstallTime to now; any exception, including
            // a failed package lookup, makes the method return 0.
            val differenceInDays = DateUtils.daysBetween(dateOfInstall, today)
            "days since installed $differenceInDays"
            return differenceInDays
        } catch (e: Exception) {
            return 0
        }

    }
}
