/*
 * Builds Crashlytics ProcessDetails records that describe this app's processes. getAppProcesses
 * asks ActivityManager for the running processes, keeps those with the app's uid, and marks as
 * default the one named like the application's process. getCurrentProcessInfo picks the entry with
 * this process's pid. When no entry matches, it builds a record from the process name the platform
 * reports, with importance 0 and not marked default.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails as c_2

object ProcessInfoHelper {
    /**
     * Delegates to buildProcessInfo, leaving isDefault false.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): c_2 {
        return buildProcessInfo(processName, pid, importance)
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false
    ): c_2 {
        return ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefault)
            .build()
    }

    fun getAppProcesses(context: Context): List<c_2> {
        val uid: Int = context.applicationInfo.uid
        val processName: String? = context.applicationInfo.processName

        // If the service is missing or is not an ActivityManager, or the process list is null, the
        // result is an empty list instead of an exception.
        val activityManager: ActivityManager? =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        val runningApplications: List<ActivityManager.RunningAppProcessInfo> =
            activityManager?.runningAppProcesses ?: emptyList()

        val runningAppsByUid: List<ActivityManager.RunningAppProcessInfo> =
            runningApplications
                .filterNotNull()
                .filter { runningAppProcess: ActivityManager.RunningAppProcessInfo ->
                    runningAppProcess.uid == uid
                }

        return runningAppsByUid.map { runningAppProcess: ActivityManager.RunningAppProcessInfo ->
            ProcessDetails.builder()
                .setProcessName(runningAppProcess.processName)
                .setPid(runningAppProcess.pid)
                .setImportance(runningAppProcess.importance)
                .setDefaultProcess(runningAppProcess.processName == processName)
                .build()
        }

    }

    fun getCurrentProcessInfo(context: Context): c_2 {
        val pid: Int = Process.myPid()

        return getAppProcesses(context)
            .firstOrNull { process: c_2 ->
                process.getPid() == pid
            } ?: buildProcessInfo(getCurrentProcessName(), pid)
    }

    private fun getCurrentProcessName(): String {
        // For example, API 34 uses Process.myProcessName, APIs 28 to 33 use
        // Application.getProcessName with null mapped to an empty string, and older versions get
        // an empty name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: ""
        }
        return ""
    }

}
