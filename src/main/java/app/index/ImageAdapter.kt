/*
 * Supplies a list-backed widget with gallery images. Replacing the list asks the widget to redraw.
 * Each requested row is built by inflating the gallery item layout and binding that image's
 * mid-size URL through an ImageViewHolder.
 */
package app.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.seltazo.core.models.Image
import app.resources.LayoutIds

class ImageAdapter : BaseAdapter() {
    private var images: List<Image>? = null

    fun getImages(): ArrayList<Image>? {
        return images as ArrayList<Image>?
    }

    fun setImages(images: List<Image>?) {
        this.images = images
        // Makes the attached widget re-query the count and views; without it, rows already shown
        // would stay stale.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return images!!.size
    }

    override fun getItem(position: Int): Any {
        return images!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false, so the parent only supplies layout params and the widget adds the
        // returned view itself.
        val pagerView = inflater.inflate(LayoutIds.itemGalleryImage, parent, false)!!
        val itemViewHolder = ImageViewHolder(pagerView)
        itemViewHolder.bindImage(images!![position].midSizeImageUrl, position)
        return itemViewHolder.imageItem
    }
}
