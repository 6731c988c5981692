package provider

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * Builds one view model on each get(); the values of MapViewModelFactory's map.
 */
typealias ViewModelCreator = Provider<out ViewModel>
