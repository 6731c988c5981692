/*
 * Binds a LifecycleOwner to a SavedStateRegistry. attach registers a Recreator observer and passes
 * the lifecycle to the registry, performRestore feeds in a saved Bundle, and saveState writes the
 * registry's state out. Attaching is allowed only while the owner is INITIALIZED, and restoring
 * only before it reaches STARTED.
 */
package app.savedstate

import android.os.Bundle

import androidx.lifecycle.Lifecycle

class SavedStateController private constructor(private val owner: LifecycleOwner) {
    val registry = SavedStateRegistry()
    private var attached = false

    fun attach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        registry.performAttach(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        // Attaching here on first use means callers can go straight to performRestore, and the
        // flag stops a second attach.
        if (!attached) {
            attach()
        }
        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.performRestore(savedState)
    }

    /**
     * Save the state that is associated with this controller
     *
     * @param outBundle The bundle to save the state to.
     */
    fun saveState(outBundle: Bundle) {
        registry.performSave(outBundle)
    }

    companion object {
        /**
         * Creates a [SavedStateController] for the given [owner].
         */
        @JvmStatic
        fun create(owner: LifecycleOwner): SavedStateController = SavedStateController(owner)
    }

}
