/*
 * Static wrappers that return a Cursor's notification Uri and whether the ActivityManager reports
 * a low-RAM device, callable from Java.
 */
package db

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

object AndroidUtils {
   @JvmStatic
   fun getNotificationUri(cursor: Cursor): Uri {
            return cursor.notificationUri
    }

    @JvmStatic
    fun isLowRamDevice(activityManager: ActivityManager): Boolean {
            return activityManager.isLowRamDevice
    }
}
