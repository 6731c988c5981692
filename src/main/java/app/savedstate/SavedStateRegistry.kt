package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The state a [SavedStateController] keeps for its owner. It is attached once to the owner's
 * lifecycle, restored at most once, and writes the restored components back on every save, so
 * the state survives the next recreation too.
 */
class SavedStateRegistry {
    private var attached = false
    private var restoredState: Bundle? = null

    /** True once performRestore has run, even when there was no saved state. */
    var isRestored = false
        private set

    /** Saving is allowed between ON_START and ON_STOP of the owner. */
    var isAllowingSavingState = true
        private set

    fun performAttach(lifecycle: Lifecycle) {
        check(!attached) { "SavedStateRegistry was already attached." }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                isAllowingSavingState = true
            } else if (event == Lifecycle.Event.ON_STOP) {
                isAllowingSavingState = false
            }
        })
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        check(attached) { "You must call performAttach() before calling performRestore(Bundle)." }
        check(!isRestored) { "SavedStateRegistry was already restored." }
        restoredState = savedState?.getBundle(SAVED_COMPONENTS_KEY)
        isRestored = true
    }

    fun performSave(outBundle: Bundle) {
        val components = Bundle()
        restoredState?.let { components.putAll(it) }
        if (!components.isEmpty) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, components)
        }
    }

    private companion object {
        const val SAVED_COMPONENTS_KEY = "app.savedstate.SavedStateRegistry.key"
    }
}
