/*
 * Shows an image in a bound layout, loading it from a URL through ImageLoader or falling back to a
 * drawable given in XML attributes. Styled attributes pick the size mode, the fallback drawable,
 * whether a progress indicator may appear and whether loading crops to fit; the size mode decides
 * which of the binding's two image views is used and shown. loadImage clears imageLoaded and shows
 * progress, then either starts a load whose callback marks success or falls back on error, or
 * falls back at once when the URL is not a real image path. imageLoaded gates the delayed progress
 * display, so a load that finishes before the delay keeps progress hidden.
 */
package com.seltazo.view.impl.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.image.ImageLoadCallback
import app.image.ImageLoader
import app.ui.binding.ProgressImageBinding
import com.seltazo.view.impl.BaseActivity
import com.seltazo.view.impl.BaseBindingFrameLayout
import app.resources.AttrIds
import uc.Debouncer

@SuppressLint("NonConstantResourceId")
class CustomImageView(context: Context, attrs: AttributeSet?) :
    BaseBindingFrameLayout<ProgressImageBinding>(context, attrs) {
    private var imageUrl: String? = null
    /**
     * Runs showLoadingIfNeeded only after the delay of 500 given here, so quick loads never flash
     * the indicator.
     */
    private val delayedRunner: Debouncer
    private var imageSize = ImageSize.Normal
    private var showLoading = false
    private var drawable: Drawable? = null
    private var cropToFit = false
    private var imageLoaded = false
    private var lifecycle: Lifecycle? = null
    private val imageView: ImageView

    // Large shows the wrapping layout with its own image view, Normal the plain image view.
    enum class ImageSize {
        Normal,
        Large
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, AttrIds.customImageView, 0, 0)

        imageSize = ImageSize.Normal
        showLoading = true
        try {
            drawable = attributes.getDrawable(AttrIds.customImageViewDrawable)

            // The integer attribute indexes ImageSize by ordinal: 0 is Normal and 1 is Large. Any
            // other value throws ArrayIndexOutOfBoundsException, and the finally block still
            // recycles.
            imageSize = ImageSize.values()[attributes.getInt(AttrIds.customImageViewSize, 0)]
            showLoading = attributes.getBoolean(AttrIds.customImageViewShowLoading, true)
            cropToFit = attributes.getBoolean(AttrIds.customImageViewCropToFit, false)
        } finally {
            // A TypedArray must be recycled after reading, and the finally block does it even if a
            // lookup throws.
            attributes.recycle()
        }

        delayedRunner = Debouncer(500)
        imageLoaded = false

        val mBinding = ProgressImageBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding = mBinding
        // Progress starts hidden. With showLoading on, it appears only if the delayed check later
        // finds no image loaded.
        mBinding.progress.visibility = GONE
        if (showLoading) {
            delayedRunner.debounce { this.showLoadingIfNeeded() }
        } else {
            binding.progress.visibility = GONE
        }
        if (context is BaseActivity<*>) {
            // Registers this view as an observer of the hosting activity's lifecycle. A context
            // that isn't a BaseActivity leaves lifecycle null.
            lifecycle = (context as BaseActivity<*>).lifecycle
            lifecycle?.addObserver(this)
        }
        imageView = if (imageSize == ImageSize.Large) {
            binding.image1
        } else {
            binding.image2
        }
        if (imageSize == ImageSize.Large) {
            binding.layout.visibility = VISIBLE
            binding.image2.visibility = GONE
        } else {
            binding.layout.visibility = GONE
            binding.image2.visibility = VISIBLE
        }
    }

    private fun showLoadingIfNeeded() {
        // Checked when the delayed task runs, so an image loaded in the meantime leaves progress
        // hidden.
        if (!imageLoaded && this.showLoading && bindingIsSet) {
            binding.progress.visibility = View.VISIBLE
        }
    }

    private fun logMessage(message: String) {
    }

    private fun showDrawable() {
        setImageDrawable(drawable)
    }

    private fun updateImage() {
        // With no fallback drawable the whole view is hidden instead of being left empty.
        if (drawable == null) {
            visibility = GONE
        } else {
            this.showDrawable()
        }
    }

    val isImageLoaded: Boolean
        get() = imageLoaded

    fun loadImage(url: String?) {
        visibility = VISIBLE
        imageLoaded = false
        if (showLoading) {
            binding.progress.visibility = VISIBLE
        }
        // The view's tag holds the most recently requested URL.
        imageView!!.tag = url
        imageUrl = url
        // Paths the loader doesn't accept skip it and go straight to the fallback drawable.
        if (ImageLoader.isRealImagePath(url)) {
            logMessage("Loading image $url")

            val context = context
            val imageCallback: ImageLoadCallback = object : ImageLoadCallback {
                override fun onSuccess() {
                    imageLoaded = true
                    binding.progress.visibility = View.GONE
                    imageView!!.visibility = View.VISIBLE
                    logMessage("Loading image succeeded $url")
                    imageView!!.invalidate()
                }

                override fun onError() {
                    // On failure the fallback drawable is shown, which also sets imageLoaded
                    // through setImageDrawable, or the view is hidden if there is no drawable.
                    updateImage()
                    logMessage("Loading image failed $url")
                }
            }
            ImageLoader.loadUrlWithOptions(
                context,
                imageView!!, url,
                cropToFit,
                imageCallback
            )
        } else {
            updateImage()
        }
    }

    fun setImageUrl(url: String?) = loadImage(url)

    fun setImageDrawable(drawable: Drawable?) {
        binding.progress.visibility = GONE
        imageView!!.setImageDrawable(drawable)
        imageView!!.setVisibility((View.VISIBLE))
        // Setting this means any pending delayed progress check will not show the indicator.
        imageLoaded = true
    }

    fun setLayoutParaams(params: FrameLayout.LayoutParams?) {
        imageView!!.layoutParams = params
    }

    fun setScaleType(type: ImageView.ScaleType?) {
        imageView!!.setScaleType(type)
    }

    companion object
}
