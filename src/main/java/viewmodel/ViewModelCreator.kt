/*
 * Creates a view model by calling the factory's create method that takes extras. Each
 * AbstractMethodError moves to the next fallback, which ends with the create overload that takes
 * only the class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

fun <T : ViewModel> create(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<T>,
    extras: CreationExtras
): T {
    return try {
        //new variant
        factory.create(modelClass.java, extras)
    } catch (e: AbstractMethodError) {
        //current in-place variant for compatibility
        try {
            factory.create(modelClass.java, extras)
        } catch (e: AbstractMethodError) {
            //old variant for compatibility
            factory.create(modelClass.java)
        }

    }
}
