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
import presenters.SearchActionListener

@SuppressLint("NonConstantResourceId")
class SizeFilterView(context: Context, attr: AttributeSet?) : BaseBindingLinearLayout<SizeFilterBinding>(context, attr), LifecycleObserver {

    /**
     * The binding can be created only once the children are inflated. Any access to it before this
     * point fails.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SizeFilterBinding.bind(this)
    }

    /**
     * Must be called after inflation has finished, since it uses the binding.
     */
    fun bindPresenter(presenter: SearchActionListener, type: SizeSpinner.SizeType?) {
        binding.minFilter.b.configure(2, presenter, type)
        binding.minFilter.b.setOnTouchListener(this::onMaxTouch)
        binding.maxFilter.b.configure(1, presenter, type)
        binding.maxFilter.b.setOnTouchListener(this::onMinTouch)
    }

    /**
     * Returning false leaves the touch unconsumed, so the spinner still handles it after the
     * keyboard is hidden.
     */
    private fun onMinTouch(view: View, motionEvent: MotionEvent): Boolean {
        IntentHelper.hideKeyboard(App.instance)
        return false
    }

    private fun onMaxTouch(view: View, motionEvent: MotionEvent): Boolean {
        IntentHelper.hideKeyboard(App.instance)
        return false
    }

    fun setMinSize(size: Int?) {
        binding.maxFilter.b.size = size
    }

    fun setMaxSize(size: Int?) {
        binding.minFilter.b.size = size
    }

    fun showMinSizeRange(size: SizeRange?) {
        binding.maxFilter.b.replaceSizes(size)
    }

    fun showMaxSizeRange(size: SizeRange?) {
        binding.minFilter.b.replaceSizes(size)
    }

    fun setHintTexts(minString: String?, maxString: String?) {
        binding.maxFilter.root.hintText = minString
        binding.minFilter.root.hintText = maxString
    }
}
