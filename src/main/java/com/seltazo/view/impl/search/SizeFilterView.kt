/*
 * A linear layout holding two size spinners taken from SizeFilterBinding, for choosing a size
 * range in search. The binding is assigned in onFinishInflate, so bindPresenter and the setters
 * are meant to run after inflation. bindPresenter configures both spinners with the listener and
 * size type and adds touch handling that hides the keyboard. The remaining methods push sizes,
 * size ranges and hint texts onto the two filters.
 */
package com.seltazo.view.impl.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleObserver
import app.ui.binding.SizeFilterBinding
import app.util.IntentHelper
import com.seltazo.App
import com.seltazo.core.models.SizeRange
import com.seltazo.view.impl.BaseBindingLinearLayout
import com.seltazo.view.impl.SizeSpinner
import interfaces.SearchActionListener

@SuppressLint("NonConstantResourceId")
class SizeFilterView(context: Context, attr: AttributeSet?) : BaseBindingLinearLayout<SizeFilterBinding>(context, attr), LifecycleObserver {

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SizeFilterBinding.bind(this)
    }

    fun bindPresenter(presenter: SearchActionListener, type: SizeSpinner.SizeType?) {
        // Each spinner is configured with the shared listener and type. Its touch listener hides
        // the keyboard before the spinner opens.
        binding.minFilter.spinner.configure(2, presenter, type)
        binding.minFilter.spinner.setOnTouchListener(this::onMaxTouch)
        binding.maxFilter.spinner.configure(1, presenter, type)
        binding.maxFilter.spinner.setOnTouchListener(this::onMinTouch)
    }

    /**
     * Returning false leaves the touch event unconsumed, so the spinner still handles it normally
     * after the keyboard is hidden.
     */
    private fun onMinTouch(view: View, motionEvent: MotionEvent): Boolean {
        IntentHelper.hideKeyboardForView(view)
        return false
    }

    private fun onMaxTouch(view: View, motionEvent: MotionEvent): Boolean {
        IntentHelper.hideKeyboardForView(view)
        return false
    }

    fun setMinSize(size: Int?) {
        binding.maxFilter.spinner.setSize(size)
    }

    fun setMaxSize(size: Int?) {
        binding.minFilter.spinner.setSize(size)
    }

    fun showMinSizeRange(size: SizeRange?) {
        binding.maxFilter.spinner.replaceSizes(size)
    }

    fun showMaxSizeRange(size: SizeRange?) {
        binding.minFilter.spinner.replaceSizes(size)
    }

    /**
     * Each hint is set on the root view of its filter row rather than on the spinner.
     */
    fun setHintTexts(minString: String?, maxString: String?) {
        binding.maxFilter.root.hintText = minString
        binding.minFilter.root.hintText = maxString
    }
}
