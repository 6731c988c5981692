/*
 * Wraps a zoomable photo view in a layout that shows a loading bar while an image URL loads and a
 * retry button when the load fails. The binding is inflated and attached in init. Taps on the
 * photo are forwarded to this view's own click listener. loadImage stores the URL, so a retry
 * click can reload the same address through the debouncer.
 */
package app.index

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.seltazo.view.impl.BaseBindingRelativeLayout
import app.ui.binding.PhotoViewBinding
import com.github.chrisbanes.photoview.OnViewTapListener as ViewTapListener
import app.image.ImageLoadCallback
import app.image.ImageLoader
import util.Debouncer

class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBindingRelativeLayout<PhotoViewBinding>(context, attrs, defStyleAttr), ViewTapListener {
    private var url: String? = null
    private val debouncer = Debouncer()

    init {
        val photoViewBinding = PhotoViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding = photoViewBinding
        binding.photoView.setOnViewTapListener(this)
    }

    override fun onViewTap(view: View, x: Float, y: Float) {
        // A tap on the photo counts as a click on the whole view, but only when a click listener
        // has been registered on it.
        if (hasOnClickListeners()) {
            callOnClick()
        }
    }

    private fun scheduleLoad() {
        debouncer.debounce {
            loadImage(url)
            // The debounced work checks that the binding is set before touching the retry button.
            if (bindingIsSet) {
                binding.retryButton.visibility = View.GONE
            }
        }
    }

    fun loadImage(url: String?) {
        this.url = url
        binding.loadingBar.visibility = View.VISIBLE
        val context = context
        ImageLoader.loadUrl(
            context,
            binding.photoView,
            url,
            object : ImageLoadCallback {
                override fun onSuccess() {
                    binding.loadingBar.visibility = View.GONE
                }

                // Both outcomes hide the loading bar. Only a failure shows the retry button, which
                // scheduleLoad hides again once the reload has started.
                override fun onError() {
                    binding.loadingBar.visibility = View.GONE
                    binding.retryButton.visibility = View.VISIBLE
                }
            }
        )
        // Registered again on each load. The click reloads the stored url field, which holds the
        // same value as this call's argument.
        binding.retryButton.setOnClickListener { scheduleLoad() }
    }

    fun setZoomable(zoomable: Boolean) {
        binding.photoView.setZoomable(zoomable)
    }
}
