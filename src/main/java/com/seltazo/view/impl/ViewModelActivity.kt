/*
 * Activity counterpart of BaseViewModelFragment. onCreate injects dependencies, builds the view
 * model, routes the loading LiveData to showLoading and hideLoading, and then calls
 * observeViewModel. onStart calls loadInitialData and onStop calls onExit. Unlike the fragment,
 * nothing here calls onEnter. handleResource treats a Resource specially and otherwise dispatches
 * only on success or error. The activity also serves as the HostCallback that attaching
 * BaseViewModelFragments notify.
 */
package com.seltazo.view.impl

import android.os.Bundle
import androidx.lifecycle.Observer
import app.util.DialogUtils
import androidx.viewbinding.ViewBinding
import app.viewmodel.BaseViewModel
import datastate.ErrorResource
import datastate.FavouriteListing
import datastate.ParameterFactory
import datastate.Resource
import dagger.android.AndroidInjection

abstract class ViewModelActivity<VM : BaseViewModel, B : ViewBinding> : BaseActivity<B>(), BaseViewModelFragment.HostCallback {

  protected lateinit var viewModel: VM

  /**
   * True only after onCreate has run createViewModel; reading viewModel before then throws
   * UninitializedPropertyAccessException.
   */
  val isViewModelSet: Boolean
    get() = ::viewModel.isInitialized

  protected abstract fun createViewModel(): VM

  /**
   * BaseViewModelFragment.onAttach calls this when a fragment attaches; it does nothing here.
   */
  override fun onHostAttached() {

  }

  override fun onCreate(bundle: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(bundle)
    viewModel = createViewModel()
    viewModel.getLoadingLiveData().observe(this, Observer { isLoading -> handleLoading(isLoading) })

    observeViewModel()
  }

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

  protected fun showErrorResource(error: ErrorResource?) {
    DialogUtils.showErrorResource(this, error!!)
  }

  /**
   * value is ignored here; only isLoading selects the hook.
   */
  protected open fun onLoadingStateChanged(isLoading: Boolean, value: Any?) {
    if (isLoading) {
      showLoading()
    } else {
      hideLoading()
    }
  }

  protected fun dispatchResultValue(resource: FavouriteListing, value: Any?) {
    if (resource.isHandled) {
      resource.handler.invoke(value)
    }
  }

  override fun onStart() {
    super.onStart()
    viewModel.loadInitialData()
  }

  override fun onStop() {
    viewModel.onExit()

    super.onStop()
  }

  @Suppress("UNCHECKED_CAST")
  protected fun <T> handleResource(resource: ParameterFactory<out T>, handler: (T) -> Unit) {
    // The loading hook runs first for every resource and also receives its data.
    onLoadingStateChanged(resource.isLoading, resource.data)

    // A Resource calls the handler with its data, and only once isHandled is true. Other states
    // dispatch on success or error; loading alone invokes nothing.
    if (resource is Resource<*>) {
      if (resource.isHandled) {
        handler.invoke(resource.data as T)
      }
    } else {
      when {
        resource.isSuccess -> handler.invoke(resource.data as T)
        resource.isError -> onError(resource as ErrorResource)
      }
    }
  }
}
