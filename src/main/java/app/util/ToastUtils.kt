package app.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts from a text or a string resource. A null context (a fragment already detached)
 * shows nothing.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        if (context == null) return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    // The same toasts under the names the callers use.
    @JvmStatic fun showToast(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showToast(context: Context?, @StringRes resId: Int) = show(context, resId)
    @JvmStatic fun showMessage(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showMessage(context: Context?, @StringRes resId: Int) = show(context, resId)
    @JvmStatic fun showToastText(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showToastMessage(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showText(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showErrorToast(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showToastRes(context: Context?, @StringRes resId: Int) = show(context, resId)
}
