/*
 * Looks up the gallery item by id in the given view. Binding loads a URL into it, with a
 * placeholder drawable, using the current activity holder, then records the item's position.
 */
package app.index

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltazo.App
import com.seltazo.component.imagePager.GalleryImageItem
import app.image.ImageLoader
import app.resources.DrawableRes
import app.resources.ViewIds

class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageItem: GalleryImageItem = view.findViewById(ViewIds.galleryImageItem)

    fun bindImage(url: String?, position: Int) {
        ImageLoader.loadResource(App.currentActivityHolder, imageItem, DrawableRes.imagePlaceholder, url)
        imageItem.setPosition(position)
    }
}
