/*
 * Gives RelativeLayout-based views a ViewBinding slot that subclasses fill, and passes the view to
 * AppUtils.addLifecycleObserver with its context at construction. When ON_DESTROY arrives,
 * doCleanup leaves the default EventBus if registered, nulls the binding and passes the view to
 * AppUtils.removeLifecycleObserver.
 */
package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import app.util.AppUtils

abstract class BaseBindingRelativeLayout<B : ViewBinding> : RelativeLayout, LifecycleObserver {

    private var bindingValue: B? = null

    /**
     * Non-null view of bindingValue via !!; throws NullPointerException before assignment or after
     * cleanup.
     */
    protected var binding : B
        get() = bindingValue!!
        set(value) {
            bindingValue = value
        }

    /**
     * True only between assignment and doCleanup.
     */
    protected val bindingIsSet : Boolean
        get() = bindingValue != null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppUtils.addLifecycleObserver(context, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        AppUtils.addLifecycleObserver(context, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun doCleanup() {
        // Guarded so views that never registered skip unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        bindingValue = null
        AppUtils.removeLifecycleObserver(context, this)
    }

}
