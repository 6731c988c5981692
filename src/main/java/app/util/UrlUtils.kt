/*
 * Uri helpers that pull out a file extension, detect SVG files, and open a URL through an app
 * chooser, showing a toast if it can't be launched.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.util.Locale

object UrlUtils {
    fun getFileExtension(uri: Uri): String {
        val path = uri.lastPathSegment!!
        return if (path.contains(".")) {
            // The extension starts at the first dot, so "icon.min.svg" gives ".min.svg", which
            // isSvg still accepts through endsWith. A segment without a dot gives "".
            path.substring(path.indexOf("."))
        } else ""
    }

    fun isSvg(uri: Uri?): Boolean {
        return if (uri != null) {
            val extension = getFileExtension(uri)
            extension.lowercase(Locale.getDefault()).endsWith(".svg")
        } else false
    }

    fun openInBrowser(context: Context, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(Intent.createChooser(intent, "Browse with"))
        } catch (e: Exception) {
            Toast.makeText(context, "Unable to open URL", Toast.LENGTH_LONG).show()
        }
    }
}
