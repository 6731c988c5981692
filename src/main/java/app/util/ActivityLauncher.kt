/*
 * Launches an intent together with its declared parent activities as one fresh task.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

object ActivityLauncher {

    @JvmStatic
    fun startActivity(context: Context, intent: Intent?, tag: String?) {
        val description = "start activity - SDK (${Build.VERSION.SDK_INT})"
        val stackBuilder = TaskStackBuilder.create(context)
        // A null intent throws here, before anything is launched.
        stackBuilder.addNextIntentWithParentStack(intent!!)
        val intentLaunch: Array<Intent> = stackBuilder.intents
        // Only the root intent of the rebuilt stack gets these flags, so the old task is cleared
        // before the stack starts.
        intentLaunch[0].flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        ContextCompat.startActivities(context, intentLaunch, null)
    }
}
