/*
 * Compound view that shows images in a ViewPager, with previous and next buttons, a "n / total"
 * counter and a placeholder image for an empty list. onFinishInflate binds the layout and wires
 * the pager, adapter and buttons. Page changes reach onPageSelected, which updates currentIndex,
 * refreshes the controls and notifies the OnImageChangedListener. The buttons wrap around in
 * goToNext and goToPrevious, and a drag at either end wraps in onPageScrollStateChanged. Page
 * clicks from the adapter are forwarded to the OnImageClickedListener.
 */
package com.seltazo.component.imagePager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.seltazo.core.models.Image
import com.seltazo.view.impl.BaseBindingRelativeLayout
import app.ui.binding.ImagePagerBinding
import app.resources.DrawableRes
import timing.Debouncer
import java.util.Locale

class ImagePagerView(context: Context, attrs: AttributeSet?) : BaseBindingRelativeLayout<ImagePagerBinding>(context, attrs), ViewPager.OnPageChangeListener, ImagePagerAdapter.OnImageClickListener {
    private val adapter: ImagePagerAdapter
    var currentIndex = 0
        private set
    var debounce: Debouncer? = null
    private var onImageClickedListener: OnImageClickedListener? = null
    private var onImageChangedListener: OnImageChangedListener? = null

    /**
     * These hold the last two scroll states, tracked only while the pager is on the first or last
     * page.
     */
    private var state: Int = 0
    private var previousState: Int = 0


    init {
        adapter = ImagePagerAdapter()
    }

    interface OnImageChangedListener {
        fun onImageChanged(position: Int)
    }

    interface OnImageClickedListener {
        fun onImageClicked()
    }


    private fun updateNavigation() {
        if (adapter.count <= 0) {
        }

        // Both buttons are enabled whenever there is at least one image, since navigation wraps
        // around instead of stopping at the ends.
        binding.previousButton.isEnabled = adapter.count > 0
        binding.nextButton.isEnabled = adapter.count > 0
    }

    private fun updateCounter() {
        val n = adapter.count
        if (n > 0) {
            // currentIndex is zero-based, so index 2 of five images shows "3 / 5".
            val counter = String.format(Locale.getDefault(), "%1\$d / %2\$d", currentIndex + 1, n)
            binding.titleView.text = counter
            binding.titleView.visibility = View.VISIBLE
        } else binding.titleView.visibility = View.GONE
    }

    private fun refreshControls() {
        updateNavigation()
        updateCounter()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        refreshControls()
        if (onImageChangedListener != null && null != onImageChangedListener)
            onImageChangedListener!!.onImageChanged(position)
    }

    override fun onPageScrollStateChanged(newState: Int) {
        // Example with 4 pages: at index 0, a drag that goes straight from dragging to idle jumps
        // to page 3, and at index 3 it jumps to page 0. A drag that moves to another page passes
        // through settling and does not wrap. With one page, the jump target is that same page.
        if (currentIndex == adapter.count - 1 || currentIndex == 0) {
            previousState = state
            state = newState
            // wrap around when a drag at either end settles without changing the page
            if (bindingIsSet && previousState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE) {
                val index = if (currentIndex == 0) adapter.count - 1 else 0
                binding.pager.setCurrentItem(index, false)
            }
        }
    }

    override fun doCleanup() {
        binding.nextButton.setOnClickListener(null)
        binding.previousButton.setOnClickListener(null)
        super.doCleanup()
    }

    override fun onImageClick() {
        if (onImageClickedListener != null && null != onImageClickedListener)
            onImageClickedListener!!.onImageClicked()
    }

    fun showImage(index: Int) {

        // Out-of-range indexes are ignored. With 3 images, index 5 becomes page 3 and fails the
        // bound check, and negative indexes fail too. currentIndex is not set here; onPageSelected
        // updates it when the page actually changes.
        val page = Math.min(index, adapter.count)
        if (page >= 0 && page < adapter.count) {
            if (bindingIsSet) binding.pager.setCurrentItem(page, false)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adapter.setListener(this)
    }

    override fun onDetachedFromWindow() {
        // onFinishInflate and onAttachedToWindow set this listener.
        adapter.setListener(null)
        super.onDetachedFromWindow()
    }

    override protected fun onFinishInflate() {
        super.onFinishInflate()
        binding = ImagePagerBinding.bind(this)
        binding.pager.setAdapter(adapter)
        binding.pager.addOnPageChangeListener(this)
        debounce = Debouncer()
        refreshControls()
        adapter.setListener(this)
        binding.nextButton.setOnClickListener(OnClickListener { goToNext() })
        binding.previousButton.setOnClickListener(OnClickListener { goToPrevious() })
    }

    fun goToNext() {
        debounce?.submit {
            // Moving forward from the last image returns to 0. Before onFinishInflate creates the
            // Debouncer, nothing happens.
            if (currentIndex + 1 < adapter.count)
                currentIndex += 1
            else
                currentIndex = 0
            showImage(currentIndex)
        }
    }


    fun setImages(images: List<Image>?) {
        // A null or empty list shows the placeholder and hides the pager, but leaves the adapter's
        // previous images in place.
        if (null != images && !images.isEmpty()) {
            adapter.setImages(images)
            showImage(0)
            binding.imageView.visibility = View.GONE
            binding.pager.setVisibility(View.VISIBLE)
        } else {
            binding.imageView.setImageResource(DrawableRes.placeholderImage)
            binding.pager.setVisibility(View.GONE)
            binding.imageView.setVisibility(View.VISIBLE)
        }
        refreshControls()
    }

    fun setOnImageChangedListener(listener: OnImageChangedListener?) {
        onImageChangedListener = listener
    }

    fun setOnImageClickedListener(listener: OnImageClickedListener?) {
        onImageClickedListener = listener
    }

    fun setZoomable(zoomable: Boolean) {
        adapter.setZoomable(zoomable)
    }

    fun goToPrevious() {
        debounce?.submit {
            // With no images this sets currentIndex to -1, which showImage then ignores.
            if (currentIndex > 0)
                currentIndex -= 1
            else
                currentIndex = adapter.count - 1
            showImage(currentIndex)
        }
    }

    fun setCounterVisible(isVisible: Boolean) {
        // updateCounter sets this visibility again on the next page change or setImages call, so
        // this setting lasts only until then.
        if (isVisible) binding.titleView.setVisibility(View.VISIBLE) else binding.titleView.setVisibility(View.GONE)
    }
}
