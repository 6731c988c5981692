/*
 * Wraps common Android actions behind static calls: dialing, sharing, opening settings, store
 * pages or a search screen, queueing downloads, and showing or hiding the soft keyboard. Each call
 * builds an Intent or gets a system service and starts or uses it. dialNumber and shareText report
 * failures to ErrorReporter and return whether the start succeeded. downloadFile reports errors
 * and swallows them. The other starters let startActivity exceptions reach the caller.
 */
package app.util

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.reporting.ErrorReporter
import app.resources.ResourceIds
import com.seltazo.App
import com.seltazo.view.impl.PhoneSearchActivity
import androidx.core.content.ContextCompat

object IntentHelper {

    @JvmStatic
    fun dialNumber(context: Context, number: String): Boolean
    = runCatching {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }.onFailure { ErrorReporter.instance.report(it) }.isSuccess


    @JvmStatic
    fun hideKeyboard(activity: Activity)
    = hideKeyboardForView(activity.currentFocus)

    @JvmStatic
    fun hideKeyboardForView(view: View?) {

        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {

            (App.instance.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @JvmStatic
    fun openPhoneSearch(context: Context) {

        val intent = Intent(context, PhoneSearchActivity::class.java)
        // NEW_TASK lets a non-activity context start it, and CLEAR_TOP finishes the activities
        // above an existing PhoneSearchActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("EXIT_APP", true)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openSettings(context: Context)
    = context.startActivity(
        Intent(Settings.ACTION_SETTINGS)
    )

    @JvmStatic
    fun openPlayStoreForResource(context: Context, appPackageNameResId: Int)
    = openPlayStore(context, context.getString(appPackageNameResId))

    @JvmStatic
    fun openPlayStore(context: Context, packageName: String)
    = context.startActivity(Intent(Intent.ACTION_VIEW)
        .apply { this.data = Uri.parse("market://details?id=$packageName") })

    @JvmStatic
    fun shareText(context: Context, subject: String?, text: String?): Boolean {

        return runCatching {

            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            // Null or empty text is left out, while the subject is always added, even when null.
            if (!text.isNullOrEmpty())
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(sharingIntent, "Share via"))
            return@runCatching

        }.onFailure { ErrorReporter.instance.report(it) }.isSuccess

    }

    private fun showKeyboard(view: View, context: Context) {

        // Focus comes first because the input method shows only for the focused view, and
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun downloadFile(context: Context, url: String, title: String) {

        try {
            // The file is saved in the public Downloads folder under the title as its name, and
            // the notification stays after completion.
            val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
                .setTitle(title)

            val manager = ContextCompat.getSystemService(context, DownloadManager::class.java)
            // A null manager throws here and goes to the catch, so no toast is shown.
            manager!!.enqueue(request)

            Toast.makeText(context, context.getString(ResourceIds.downloadStarted), Toast.LENGTH_SHORT).show()
        }
        catch (ex: Exception) {

            ErrorReporter.instance.report(ex)
        }
    }

    fun openNotificationSettings(context: Context) {
        context.startActivity(
            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        )
    }

    //Shows the keyboard once the view has been laid out
    fun showKeyboardDelayed(context: Context, view: View) {
        view.post { showKeyboard(view, context) }
    }
}
