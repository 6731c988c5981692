/*
 * Layout wrapping a grid (binding.resizableGrid) that is fed by an ImageAdapter. onFinishInflate
 * creates the binding and the adapter, setImages loads a list into the adapter and attaches it,
 * and items reads the list back. The constructor registers the view through
 * AppUtils.addLifecycleObserver.
 */
package com.seltazo.component.imagePager

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.seltazo.core.models.Image
import com.seltazo.view.impl.BaseBindingRelativeLayout
import app.index.ImageAdapter
import app.ui.binding.GridBinding
import app.util.AppUtils

/**
 * This class deals with the setting of images on a grid view
 *
 */
class ImageGridView : BaseBindingRelativeLayout<GridBinding> {
    private var adapter: ImageAdapter? = null
    /**
     * Both !! operators throw if this is read before onFinishInflate creates the adapter, or while
     * the adapter returns null.
     */
    val items: ArrayList<out Parcelable>
        get() = adapter!!.getImages()!!

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AppUtils.addLifecycleObserver(context, this)
    }

    fun hideLoading() {
        binding.resizableGrid.setVisibility(View.GONE)
    }

    fun showLoading() {
        binding.resizableGrid.setVisibility(View.VISIBLE)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GridBinding.bind(this)
        adapter = ImageAdapter()
    }

    /**
     * Sets the list of images
     *
     * @param galleryImages list of images
     */
    fun setImages(galleryImages: List<Image>?) {
        hideLoading()
        // A null or empty list leaves the adapter's previous images in place, and the grid ends
        // VISIBLE in either case.
        if (galleryImages != null && !galleryImages.isEmpty()) {
            adapter!!.setImages(galleryImages)
            binding.resizableGrid.setAdapter(adapter)
        }
        showLoading()
    }
}
