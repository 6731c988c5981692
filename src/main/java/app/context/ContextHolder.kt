/*
 * Keeps the current Context in a volatile field and notifies each registered listener whenever a
 * new one is set. A listener added while a Context is present receives it at once.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {
    @Volatile
    private var context: Context? = null
    /**
     * The copy-on-write set iterates over a snapshot, so adding or removing listeners during
     * dispatch doesn't disturb the loop, and adding one twice keeps a single entry.
     */
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    fun getContext(): Context? = context

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextChanged(context) }
    }

    fun clearContext() {
        // Clearing notifies no listener, so they keep the Context they were last given.
        this.context = null
    }

    fun addListener(listener: ContextListener) {
        // Reads the volatile field once so the null check and the callback see the same value.
        val context = context
        if (context != null) {
            listener.onContextChanged(context)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
