package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Observes the owner until it is created: it must be added while the owner is still INITIALIZED,
 * sees ON_CREATE first and then removes itself.
 */
class Recreator(private val owner: LifecycleOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
        check(event == Lifecycle.Event.ON_CREATE) { "Next event must be ON_CREATE" }
        owner.lifecycle.removeObserver(this)
    }
}
