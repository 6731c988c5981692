/*
 * Layout holding binding.gridView, which is fed by an ImageAdapter created in onFinishInflate.
 * setImages fills and attaches the adapter, items returns its list, and getImageAt reads one entry
 * back as an Image.
 */
package com.seltazo.component.imagePager

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.seltazo.core.models.Image
import com.seltazo.view.impl.BaseBindingRelativeLayout
import app.index.ImageAdapter
import app.ui.binding.ImageThumbsGridBinding

class ImageThumbsGridView(context: Context, attrs: AttributeSet?) : BaseBindingRelativeLayout<ImageThumbsGridBinding>(context, attrs) {
    private var adapter: ImageAdapter? = null
    /**
     * Throws if read before onFinishInflate, or while the adapter has no list.
     */
    val items: ArrayList<out Parcelable>
        get() = adapter!!.getImages()!!

    fun hideLoading() {
        binding.gridView.setVisibility(View.GONE)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ImageThumbsGridBinding.bind(this)
        adapter = ImageAdapter()
    }

    fun showLoading() {
        binding.gridView.setVisibility(View.VISIBLE)
    }

    fun setImages(galleryImages: List<Image>?) {
        hideLoading()
        // Null or empty input keeps any earlier adapter contents, and gridView ends VISIBLE either
        // way.
        if (galleryImages != null && !galleryImages.isEmpty()) {
            adapter!!.setImages(galleryImages)
            binding.gridView.setAdapter(adapter)
        }
        showLoading()
    }

    fun getImageAt(position: Int): Image? {
        var image: Image? = null
        if (adapter == null) return image
        // Returns null before inflation or for a position at or past the count; for example, with
        // 4 images, position 4 yields null.
        if (position < adapter!!.getCount()) {
            val imageObj = adapter!!.getItem(position)
            image = imageObj as Image
        }
        return image
    }
}
