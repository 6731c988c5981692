package com.seltazo.view.impl

import android.os.Bundle
import app.util.DialogUtils
import app.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding
import datastate.BondCalculatorState
import datastate.ErrorResource
import datastate.ParameterFactory
import dagger.android.support.AndroidSupportInjection

/**
 * Dialog fragment that creates its view model in [onCreate] and forwards
 * lifecycle callbacks to it.
 */
abstract class ViewModelFragment<V : BaseViewModel, VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

  protected lateinit var viewModel: V

  abstract fun createViewModel(): V

  /**
   * Set in onCreate and cleared once onStart has triggered the initial load.
   */
  private var isLoadingPending = false

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)

    // Set before the view model exists; onStartLoading clears it after the first load.
    isLoadingPending = true
    viewModel = createViewModel()
    observeViewModel()
  }

  protected abstract fun observeViewModel()

  protected open fun showLoading() {
  }

  protected open fun hideLoading() {
  }

  protected fun handleLoading(isLoading: Boolean) {
    if (isLoading) {
      showLoading()
    } else {
      hideLoading()
    }
  }

  protected open fun onError(error: ErrorResource) {
    showErrorResource(error)
  }

  protected fun showErrorResource(errorResource: ErrorResource?) {
    // errorResource must be non-null; null throws NullPointerException.
    DialogUtils.showErrorResource(requireContext(), errorResource!!)
  }

  private fun onStartLoading() {
    // Called from every onStart, so initial data loads again after each stop and restart.
    viewModel.loadInitialData()

    isLoadingPending = false
  }

  override fun onResume() {
    super.onResume()

    // onEnter pairs with onExit in onStop, not onPause, so a pause and resume without a stop calls
    // onEnter twice.
    viewModel.onEnter()
  }

  override fun onStart() {
    super.onStart()

    onStartLoading()
  }

  override fun onStop() {
    viewModel.onExit()

    super.onStop()
  }

  @Suppress("UNCHECKED_CAST")
  protected fun <T> handleResource(resource: ParameterFactory<out T>, handler: (T) -> Unit) {

    handleLoading(resource.isLoading)

    // This state passes data only once isHandled is true. Otherwise success and empty pass the
    // data, and error goes to onError with a cast.
    if (resource is BondCalculatorState){

      if(resource.isHandled){
        handler.invoke(resource.data as T)
      }
    }
    else {
      when {
        resource.isSuccess -> handler.invoke(resource.data as T)
        resource.isEmpty -> handler.invoke(resource.data as T)
        resource.isError -> onError(resource as ErrorResource)
      }
    }
  }
}
