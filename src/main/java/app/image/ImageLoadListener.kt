/*
 * Glide request listener that forwards load failures and successes to an optional
 * ImageLoadCallback.
 */
package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

open class ImageLoadListener(private val listener: ImageLoadCallback?) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        listener?.onError()
        // Returning false lets Glide go on to show the error drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Success is routed through onReady, so a subclass can hook in by overriding only that
        // method.
        return onReady(
            resource,
            model,
            target,
            dataSource,
            isFirstResource
        )
    }

    open fun onReady(
        drawable: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        listener?.onSuccess()
        // Returning false lets Glide set the drawable on the target as usual.
        return false
    }
}
