/*
 * Gallery image view that binds GalleryItemBinding once it is inflated. Clicks on its galleryItem
 * then post an IndexHolder carrying this item's position on the default EventBus.
 */
package com.seltazo.component.imagePager

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.index.IndexHolder
import app.ui.binding.GalleryItemBinding
import org.greenrobot.eventbus.EventBus

class GalleryImageItem(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    lateinit var binding: GalleryItemBinding
    private var position: Int = 0

    fun publishSelection() {
        EventBus.getDefault().post(IndexHolder(position))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GalleryItemBinding.bind(this)
        binding.galleryItem.setOnClickListener(OnClickListener { publishSelection() })
    }

    /**
     * The position defaults to 0 until this is called, so an unset item posts index 0.
     */
    fun setPosition(position: Int) {
        this.position = position
    }
}
