/*
 * Abstract FrameLayout that holds an optional ViewBinding and, at construction, registers itself
 * through AppUtils as a lifecycle observer of its context. When that lifecycle reaches ON_DESTROY,
 * doCleanup unregisters the view from EventBus if it is registered, drops the binding and removes
 * itself as an observer.
 */
package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppUtils
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

abstract class BindingFrameLayout constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

  private var binding: ViewBinding? = null

  protected fun getBindingIsSet() = binding != null

  /**
   * Throws before setBinding has been called or after doCleanup has run; check getBindingIsSet
   * first.
   */
  protected fun getBinding()= binding!!

  protected fun setBinding(binding: ViewBinding) {
    this.binding = binding
  }

  @Suppress("unused")
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  open fun doCleanup() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }

    binding = null

    AppUtils.removeLifecycleObserver(context, this)
  }

  init {
    AppUtils.addLifecycleObserver(context, this)
  }
}
