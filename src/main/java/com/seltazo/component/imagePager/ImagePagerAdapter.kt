/*
 * PagerAdapter that turns each Image into a ZoomImageView page, picks the image URL by the hosting
 * context and sends every page click to one OnImageClickListener. setImages swaps the list and
 * notifies the pager. Because getItemPosition always returns POSITION_NONE, the ViewPager then
 * rebuilds all pages, so the zoomable setting and the URL choice are applied afresh.
 */
package com.seltazo.component.imagePager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.seltazo.core.models.Image
import com.seltazo.view.impl.ImageViewerActivity
import app.index.ZoomImageView

class ImagePagerAdapter : PagerAdapter(), View.OnClickListener {
    private var listener: OnImageClickListener? = null
    private var zoomable = false
    private var images: List<Image> = ArrayList()


    interface OnImageClickListener {
        fun onImageClick()
    }

    fun setListener(listener: OnImageClickListener?) {
        this.listener = listener
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is built in the pager's own context, which also decides which URL to load.
        val imageView = ZoomImageView(container.context)
        imageView.setZoomable(zoomable)
        imageView.setOnClickListener(this)

        // the full-screen viewer shows the original image, other screens a smaller one
        if (images[position].midSizeImageUrl != null) {
            // The context's class must equal ImageViewerActivity exactly. For example, an Image
            // with a null midSizeImageUrl shown in any other context loads imageUrl.
            imageView.loadImage(if (container.context.javaClass == ImageViewerActivity::class.java)
                images[position].originalUrl
            else
                images[position].midSizeImageUrl)
        } else {
            imageView.loadImage(if (container.context.javaClass == ImageViewerActivity::class.java)
                images[position].originalUrl
            else
                images[position].imageUrl)
        }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val container2 = `object` as ZoomImageView
        // Clearing the listener before removal stops the discarded page from keeping a reference
        // to this adapter.
        container2.setOnClickListener(null)
        container.removeView(container2)
    }

    override fun onClick(v: View) {
        if (listener != null)
            listener!!.onImageClick()
    }

    fun setZoomable(zoomable: Boolean) {
        // This value is read only in instantiateItem, so it affects pages created after the call.
        this.zoomable = zoomable
    }

    fun setImages(images: List<Image>) {
        this.images = images
        notifyDataSetChanged()
    }
}
