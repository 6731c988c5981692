package app.util

import android.content.Context
import android.view.View
import com.seltazo.App

/**
 * Puts the soft keyboard away when a map or a calculator takes over the screen, so a field typed
 * into earlier no longer covers it.
 */
object MapHelper {

    /**
     * Hides the keyboard opened from view's window. A null view has no window, so nothing is hidden.
     */
    @JvmStatic
    fun prepare(context: Context, view: View?) = IntentHelper.hideKeyboardForView(view)

    /**
     * Takes the focus from the current activity's focused field and hides the keyboard for it.
     */
    @JvmStatic
    fun clearSelection() {
        val focused = App.activity.currentFocus ?: return
        focused.clearFocus()
        IntentHelper.hideKeyboardForView(focused)
    }
}
