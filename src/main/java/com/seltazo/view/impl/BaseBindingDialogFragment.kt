/*
 * Gives dialog fragments a view binding that is created in onCreateView and cleared in onDestroy,
 * and reports the screen name on every resume. Subclasses supply createBinding and may override
 * getScreenName. The binding accessors work only between those two callbacks.
 */
package com.seltazo.view.impl

import app.di.AnalyticsTrackers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.util.TextFormatter2

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var bindingValue: VB? = null
    /**
     * Throws if read before onCreateView has run or after onDestroy has cleared it.
     */
    protected val binding2: VB get() = bindingValue!!
    protected val binding: VB get() = binding2

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun getScreenName(): String = "Unspecified"

    open fun tryTrackScreen(screenName: String, listingType: Int? = null) {
        // Blank names and the default "Unspecified" are skipped, so a subclass that keeps the
        // default reports nothing.
        if (!TextFormatter2.isBlankText(screenName) && screenName != "Unspecified") {
            AnalyticsTrackers.instance.trackScreenView(screenName, listingType);
        }
    }

    protected fun goBackIfActive() {
        // Dismisses only while the fragment is attached to an activity that is not finishing.
        if (activity != null && !requireActivity().isFinishing) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingValue = createBinding(inflater, container)
        return binding2.root;
    }

    open override fun onDestroy() {
        bindingValue = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        tryTrackScreen(getScreenName())
    }
}
