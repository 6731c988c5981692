package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppUtils

/**
 * [CardView] that holds a view binding. [doCleanup] runs on ON_DESTROY to clear the binding
 * and remove this observer so view and fragment/activity references are not leaked.
 */
abstract class BindingCardView<B : androidx.viewbinding.ViewBinding>
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), LifecycleObserver {

    private var viewBinding: B? = null

    // Reading this before it is set, or after doCleanup, throws; check bindingIsSet first.
    protected var binding: B
        get() = viewBinding!!
        set(binding) {
            viewBinding = binding
        }

    protected val bindingIsSet: Boolean
        get() = viewBinding != null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun doCleanup() {
        viewBinding = null
        AppUtils.removeLifecycleObserver(context, this)
    }
}
