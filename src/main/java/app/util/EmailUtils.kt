/*
 * Validates email addresses and opens a chooser to send an email intent with a recipient, a
 * subject, an optional attachment, and either a caller-supplied body or generated debug text.
 * Attachment problems are reported with a toast and logged, and the email still goes out without
 * the file.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.FileUriExposedException
import android.util.Patterns
import app.logging.ErrorReporter
import app.preferences.AppPreferences
import java.io.File

object EmailUtils {

    @JvmStatic
    fun isValidEmail(target: CharSequence?): Boolean {
        // Blank input is rejected before the pattern is applied, and matches() requires the entire
        // input to match Patterns.EMAIL_ADDRESS.
        return if (StringChecks.isBlank(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target!!).matches()
        }
    }

    fun sendEmail(
        context: Context,
        email: String,
        subject: String?,
        body: String?,
        attachment: File?,
        extraInfo: String?
    ): Boolean {
        val helper = AppPreferences()
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        // This second assignment replaces the first, so the intent is sent with type
        // message/rfc822.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // The generated debug info is put as EXTRA_TEXT here, and a non-null body later overwrites
        // that same extra, so the debug info is sent only when body is null.
        val debugInfo = AppUtils.buildDebugInfo(context, helper, extraInfo)
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            debugInfo
        )
        try {
            // If building the file Uri throws, the email continues without an attachment.
            if (attachment != null) emailIntent.putExtra(
                Intent.EXTRA_STREAM,
                Uri.fromFile(attachment)
            )
        } catch (t: Throwable) {
            ToastUtils.showToast(context, "An error occurred while attaching error log")
            ErrorReporter.getInstance().logException(t)
        }
        if (body != null) emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        // Returns false, with a toast, only when no activity can handle the chooser. If the platform
        // refuses the file attachment, the email is sent again without it.
        fun startChooser() = try {
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    "Send e-mail using..."
                )
            )
            true
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(context, "There are no e-mail clients installed.")
            false
        }
        return try {
            startChooser()
        } catch (e: RuntimeException) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || e !is FileUriExposedException) throw e
            ToastUtils.showToast(context, "An error occurred while attaching error log")
            ErrorReporter.getInstance().logException(e)
            // Dropping the stream and retrying means this second attempt can still return false
            // when no email client is installed.
            emailIntent.removeExtra(Intent.EXTRA_STREAM)
            startChooser()
        }
    }
}
