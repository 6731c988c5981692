/*
 * Loads images into ImageViews with Glide, adding SVG support and cache clearing. Each public load
 * call first registers the SVG decoder and transcoder, then configures a Builder and finishes with
 * into. into checks the target and source, then builds and starts the Glide request. When the uri
 * is an SVG, an SVG-aware listener is used.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.util.UrlUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.caverock.androidsvg.SVG
import com.seltazo.App
import java.io.InputStream

object ImageLoader {
    private val lock = Any()
    private var initialized = false

    @JvmStatic
    fun clearCache(context: Context) {
        // Glide requires clearMemory to run on the main thread and clearDiskCache to run off it,
        // hence the posted runnable and the separate thread.
        val glide = Glide.get(context)
        Handler(Looper.getMainLooper()).post { glide.clearMemory() }
        Thread { glide.clearDiskCache() }.start()
    }

    // Registers SVG decoding with Glide once
    fun ensureInitialized() {
        // The unlocked check avoids taking the lock on every load once registration is done. The
        // locked check prevents registering twice.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val registry = Glide.get(App.appContext).registry
                    // The transcoder turns a decoded SVG into a Drawable, and the appended decoder
                    // reads an InputStream into an SVG, giving Glide a path from stream to
                    // Drawable.
                    registry.register(SVG::class.java, Drawable::class.java, SvgDrawableTranscoder())
                        .append(InputStream::class.java, SVG::class.java, SvgStreamDecoder())
                    initialized = true
                }
            }
        }
    }

    // Paths in the no-image folder point to a placeholder, not a real image
    @JvmStatic
    fun isRealImagePath(path: String?): Boolean = if (path == null || path.isEmpty()) false else !path.contains("/Content/images/NoImage/")


    @JvmStatic
    fun loadResource(context: Context, imageView: ImageView?, @DrawableRes placeholderResId: Int, path: String?) {
        ensureInitialized()
        Builder(context).setPlaceholderRes(placeholderResId).setPath(path).into(imageView)
    }

    @JvmStatic
    fun loadUrl(context: Context, imageView: ImageView?, url: String?, listener: ImageLoadCallback?) {
        ensureInitialized()
        Builder(context).setPath(url).into(imageView, listener)
    }

    @JvmStatic
    fun loadUrlWithOptions(context: Context, imageView: ImageView?, url: String?, centerCrop: Boolean, listener: ImageLoadCallback?, @DrawableRes placeholderResId: Int? = null) {
        ensureInitialized()
        var builder = Builder(context)
        if (centerCrop) builder = builder.setCenterCrop()
        // Without a placeholder id the builder keeps its default of 0, which load treats as no
        // placeholder.
        builder = placeholderResId?.let { builder.setPlaceholderRes(it) } ?: builder
        builder.setPath(url).into(imageView, listener)
    }

    class Builder(private val context: Context) {
        private var target: ImageView? = null
        private var listener: ImageLoadCallback? = null
        private var uri: Uri? = null
        private var animate = false

        @DrawableRes
        private var resourceId = 0
        private var centerCrop = false

        @DrawableRes
        private var placeholderRes = 0

        @DrawableRes
        private var errorRes = 0

        private var cacheStrategy: DiskCacheStrategy? = null

        /**
         * Must be called last, because it stores the target and listener, then validates and
         * starts the load.
         */
        fun into(view: ImageView?, listener: ImageLoadCallback? = null) {
            this.target = view
            this.listener = listener
            validate()
        }

        private fun validate() {
            target ?: throw IllegalArgumentException("ImageView must not be null.")
            // A resource id of 0 counts as unset.
            if (uri == null && resourceId == 0) throw IllegalArgumentException("Resource must be set")
            load()
        }

        private fun load() {
            val requestManager = Glide.with(context)
            val requestBuilder: RequestBuilder<Drawable> = uri?.let {
                requestManager.load(it).apply {
                    signature(ObjectKey(it.toString()))
                }
            } ?: requestManager.load(resourceId)

            if (!animate) requestBuilder.dontAnimate()
            if (placeholderRes != 0) requestBuilder.placeholder(placeholderRes)
            if (errorRes != 0) requestBuilder.error(errorRes)
            if (centerCrop) requestBuilder.centerCrop()
            // When no strategy is set, only the decoded resource is written to disk.
            requestBuilder.diskCacheStrategy(cacheStrategy ?: DiskCacheStrategy.RESOURCE)
            // SVG loads get the listener that switches the view's layer type. addListener adds to
            // any listener already on the request, while listener replaces it.
            if (UrlUtils.isSvg(uri)) requestBuilder.addListener(SvgLayerListener(listener))
            else requestBuilder.listener(ImageLoadListener(listener))
            target?.let { requestBuilder.into(it) }
        }

        fun setPath(path: String?): Builder {
            if (path == null) {
                throw IllegalArgumentException("Path must exist")
            }
            // Trimming every character up to a space also strips control characters, so a path
            // made only of spaces or tabs is rejected.
            if (path.trim { it <= ' ' }.isEmpty()) {
                throw IllegalArgumentException("Path must not be empty.")
            }
            return setUri(Uri.parse(path))
        }

        fun setUri(uri: Uri?): Builder {
            if (uri == null) {
                throw IllegalArgumentException("Uri invalid.")
            }
            // A uri and a drawable resource are mutually exclusive sources.
            if (resourceId != 0) {
                throw IllegalStateException("Resource image already set.")
            } else {
                this.uri = uri
                return this
            }
        }

        fun setPlaceholderRes(@DrawableRes placeholderRes: Int): Builder {
            this.placeholderRes = placeholderRes
            return this
        }

        fun setCenterCrop(): Builder {
            this.centerCrop = true
            return this
        }
    }
}
