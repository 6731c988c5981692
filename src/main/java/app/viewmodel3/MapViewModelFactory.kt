/*
 * Creates ViewModels from a map of creators. It tries an exact class match first, then the first
 * entry, in map iteration order, whose key is a subclass of the requested class.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import provider.ViewModelCreator

class MapViewModelFactory(private val viewModelsMap: Map<Class<*>, ViewModelCreator>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = viewModelsMap[modelClass] ?: viewModelsMap.entries
            .firstOrNull { modelClass.isAssignableFrom(it.key) }
            ?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // Any exception from a creator is rethrown wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
