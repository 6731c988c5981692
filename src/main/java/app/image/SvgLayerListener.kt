/*
 * Listener for SVG loads that sets the target ImageView's layer type according to the result, then
 * passes on to the usual callbacks.
 */
package app.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

class SvgLayerListener(listener: ImageLoadCallback?) : ImageLoadListener(listener) {

    /**
     * Failure returns the view to no layer. The casts assume the target was made from an
     * ImageView, as Builder's into does.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        (((target) as ViewTarget<*, *>).view as ImageView).setLayerType(
            View.LAYER_TYPE_NONE,
            null
        )

        return super.onLoadFailed(e, model, target, isFirstResource)
    }

    /**
     * Success puts the view on a software layer, so the PictureDrawable from SvgDrawableTranscoder
     * is drawn in software.
     */
    override fun onReady(
        drawable: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        (((target) as ViewTarget<*, *>).view as ImageView).setLayerType(
            View.LAYER_TYPE_SOFTWARE,
            null
        )
        return super.onReady(drawable, model, target, dataSource, isFirstResource)
    }
}
