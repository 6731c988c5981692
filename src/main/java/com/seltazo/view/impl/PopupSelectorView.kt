/*
 * Base tile view that opens a CustomValuePopup as a drop-down below itself and records in mState
 * whether it is shown. showPopup dereferences the popup with !!, so createPopup must run first.
 * createPopup sets the popup width to the view's current width plus 50 pixels, so it needs a
 * laid-out view. Subclasses supply formatValue and can override the show, hide and set-value
 * hooks.
 */
package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference

abstract class PopupSelectorView<B : ViewBinding>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseTileView<B>(context, attrs, defStyleAttr) {

    protected var mCustomValuePopup: CustomValuePopup? = null
    // 1: popup hidden, 2: popup shown
    protected var mState = 1
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    protected var mRangeType: Int = 1

    private fun refreshState() {
        applyState()
    }

    /**
     * State 1 hides the popup; any other value shows it.
     */
    private fun applyState() {
        if (mState == 1) {
            hidePopup()
        } else {
            showPopup()
        }
    }

    fun createPopup() {
        // Builds the popup only once; later calls keep the first popup and its first width.
        if ((mCustomValuePopup == null)) {
            mCustomValuePopup = CustomValuePopup(context, this)
            mCustomValuePopup!!.isFocusable = true
            mCustomValuePopup!!.isOutsideTouchable = true
            mCustomValuePopup!!.width = width + 50
            mCustomValuePopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    abstract fun formatValue(value: String?): String?

    open fun setCustomValue(cleanedValue: String) {
        if (mCustomValuePopup != null) {
            mCustomValuePopup!!.dismiss()
        }
    }

    open fun showPopup() {
        mState = 2
        mCustomValuePopup!!.showAsDropDown(this)
        mCustomValuePopup!!.update()
    }

    open fun hidePopup() {
        if (mCustomValuePopup != null) {
            mCustomValuePopup!!.dismiss()
        }
        mState = 1
    }

    /**
     * A click reapplies the current state instead of toggling it; changeState is what moves
     * between shown and hidden.
     */
    fun handleClick() {
        refreshState()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener { handleClick() }
    }

    fun changeState(state: Int) {
        this.mState = state
        applyState()
    }

    /**
     * Moves the observer from the previous owner, if that owner is still alive, to the new one, so
     * only one owner observes the view at a time.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        val previousOwner = if (lifecycleOwnerRef == null) null else lifecycleOwnerRef!!.get()
        if (previousOwner != null) {
            previousOwner.lifecycle?.removeObserver(this)
        }
        lifecycleOwnerRef = WeakReference(owner)
        owner.lifecycle?.addObserver(this)
    }

}
