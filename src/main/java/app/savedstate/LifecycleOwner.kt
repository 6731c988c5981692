package app.savedstate

/**
 * The owner a saved-state controller works for: a lifecycle owner that also holds a saved-state
 * registry (the AndroidX SavedStateRegistryOwner).
 */
typealias LifecycleOwner = androidx.savedstate.SavedStateRegistryOwner
