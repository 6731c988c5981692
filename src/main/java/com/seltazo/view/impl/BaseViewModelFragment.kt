/*
 * Base fragment that injects its dependencies, builds the view model through createViewModel,
 * routes the loading LiveData to the showLoading and hideLoading hooks, and then lets the subclass
 * register its own observers. Lifecycle callbacks are forwarded to the view model: onStart calls
 * loadInitialData, onResume calls onEnter and onStop calls onExit. handleResource turns a state
 * object into a loading callback followed by a call to the data handler or to onError. When the
 * fragment attaches to a host that implements HostCallback, it keeps that host and notifies it.
 */
package com.seltazo.view.impl

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import app.util.DialogUtils
import app.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding
import datastate.BondCalculatorState
import datastate.ErrorResource
import datastate.FavouriteListing
import datastate.ParameterFactory
import dagger.android.support.AndroidSupportInjection

/**
 * Fragment that creates its view model in [onCreate], observes its loading state
 * and forwards lifecycle callbacks to it.
 */
abstract class BaseViewModelFragment<V : BaseViewModel, VB : ViewBinding> : BaseBindingFragment<VB>() {

  protected lateinit var viewModel: V

  abstract fun createViewModel(): V

  private var hostListener: HostCallback? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so @Inject fields are already set when createViewModel
    // reads them.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)

    // Must be assigned before the observers below, since they and the subclass's observeViewModel
    // all read viewModel.
    viewModel = createViewModel()

    viewModel.getLoadingLiveData().observe(this, Observer { isLoading -> handleLoading(isLoading) })

    observeViewModel()
  }

  /**
   * Override this method for subscription to ViewModel observers.
   */
  protected abstract fun observeViewModel()

  protected open fun showLoading() {
  }

  protected open fun hideLoading() {
  }

  private fun handleLoading(isLoading: Boolean) {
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
    DialogUtils.showErrorResource(requireContext(), errorResource!!)
  }

  protected fun onLoadingChanged(isLoading: Boolean) {
    if (isLoading) {
      showLoading()
    } else {
      hideLoading()
    }
  }

  /**
   * The value reaches resource.handler only when isHandled is true; otherwise it is dropped.
   */
  protected fun dispatchResultValue(resource: FavouriteListing, value: Any?) {
    if (resource.isHandled) {
      resource.handler.invoke(value)
    }
  }

  override fun onResume() {
    super.onResume()

    viewModel.onEnter()
  }

  override fun onStart() {
    super.onStart()

    // onStart runs every time the fragment becomes visible again, so loadInitialData is called on
    // each start, not just once.
    viewModel.loadInitialData()
  }

  override fun onStop() {
    // The view model is notified before the superclass's stop handling, the reverse of onStart,
    // where it is notified after super.
    viewModel.onExit()

    super.onStop()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Hosts that do not implement HostCallback are neither stored nor notified; onDetach clears
    // the stored reference.
    if (context is HostCallback) {
      hostListener = context
      context.onHostAttached()
    }
  }

  override fun onDetach() {
    hostListener = null

    super.onDetach()
  }

  @Suppress("UNCHECKED_CAST")
  protected fun <T> handleResource(resource: ParameterFactory<out T>, handler: (T) -> Unit) {

    // The loading hook runs first for every resource. A non-BondCalculatorState that is only
    // loading therefore triggers showLoading and nothing else.
    onLoadingChanged(resource.isLoading)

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

  interface HostCallback {
    fun onHostAttached()
  }
}
