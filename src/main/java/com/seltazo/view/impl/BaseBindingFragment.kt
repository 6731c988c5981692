/*
 * Base for screen fragments: it creates the view binding in onCreateView, drops it in onDestroy,
 * hands the host activity to App in onCreate and onStart, and reports the screen name on every
 * resume. It also records whether instance state has been saved since the last resume, which
 * isFragmentUnusable reads. sendToActivity forwards values to the host when it is a BaseActivity.
 */
package com.seltazo.view.impl

import app.di.AnalyticsTrackers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.seltazo.App
import androidx.viewbinding.ViewBinding
import timing.Debouncer
import app.util.TextFormatter2

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    private var bindingValue: VB? = null
    /**
     * Throws unless called between onCreateView and onDestroy; check isBindingInitialized first
     * where that is not certain.
     */
    protected val binding2: VB get() = bindingValue!!
    protected val binding: VB get() = binding2
    protected val binding4: VB get() = binding2
    protected val isBindingInitialized get() = bindingValue != null

    protected var debouncer: Debouncer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not an AppCompatActivity; a null activity passes through
        // as null.
        App.setCurrentActivity(activity as AppCompatActivity?)
        // A fresh Debouncer is made on every onCreate, replacing any earlier one.
        debouncer = Debouncer(100L)
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open override fun onCreateView(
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


    open fun getScreenName(): String = "Unspecified"

    open fun getTrackingLabel(): String = ""

    /** The title the host shows for this screen; empty when the screen has none. */
    open fun getScreenTitle(): String = ""

    /** Returns true when the fragment handled the back press itself; the base handles none. */
    open fun onBackPressed(): Boolean = false

    open fun isScreenTrackingEnabled(): Boolean = false

    private var instanceStateSaved = false

    protected fun wasInstanceStateSaved(): Boolean = instanceStateSaved

    open fun tryTrackScreen(screenName: String, listingType: Int? = null) {
        // Blank names and the "Unspecified" default are not sent. For example, a subclass
        // returning "ListingNotFound" is reported on each resume.
        if (!TextFormatter2.isBlankText(screenName) && screenName != "Unspecified") {
            AnalyticsTrackers.instance.trackScreenView(screenName, listingType);
        }
    }

    fun isFragmentUnusable(): Boolean {
        // True from onSaveInstanceState until the next onResume, or while the host is finishing or
        // destroyed. requireActivity throws when the fragment is detached.
        return (instanceStateSaved || requireActivity().isFinishing || requireActivity().isDestroyed)
    }

    override fun onResume() {
        super.onResume()
        tryTrackScreen(getScreenName())
        instanceStateSaved = false;
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        instanceStateSaved = true;
    }

    override fun onStart() {
        super.onStart()
        App.setCurrentActivity(activity as AppCompatActivity?)
    }

    fun sendToActivity(key: String?, value: Any?) {
        val baseActivity = activity
        // Values are dropped silently when the host is not a BaseActivity.
        if (baseActivity is BaseActivity<*>) {
            baseActivity.putTrackedValue(key, value)
        }
    }
}
