/*
 * Base fragment that passes the application's AppComponent to a subclass right after the parent's
 * onCreate, so the subclass can inject its dependencies before later lifecycle callbacks run.
 */
package com.seltazo.view.impl

import android.os.Bundle
import com.seltazo.App
import androidx.viewbinding.ViewBinding
import app.inject.AppComponent

abstract class BindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    private fun initComponent() {
        injectComponent((requireActivity().application as App).getComponent())
    }

    protected abstract fun injectComponent(component: AppComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
    }
}
