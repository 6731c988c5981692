package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

/**
 * Returns the view model stored under a key, or creates one with the factory
 * and stores it when the stored instance is not of the requested class.
 */
class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {

    public fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.java.canonicalName,
    ): T {

        val viewModel = store.get(key)

        // isInstance is false for a null lookup. A missing key and a stored model of another class
        // both lead to a new instance.
        if (modelClass.isInstance(viewModel)){
            if (factory is ViewModelProvider.OnRequeryFactory){
                // Non-null here because isInstance passed.
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }else{
            // Copies the shared extras, so adding the key never changes them for other requests.
            val viewModelExtras = MutableCreationExtras(extras).apply {
                set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key)
            }
            val newInstance : T = create(factory, modelClass, viewModelExtras)
            // Stored under the same key, replacing any instance of a different class.
            store.put(key,newInstance)
            return newInstance
        }
    }
}
