package app.context

import android.content.Context

/**
 * Told by ContextHolder whenever a context is set (and at once on registration when one is held).
 */
fun interface ContextListener {
    fun onContextChanged(context: Context)
}
