package app.image

/**
 * Told when an image load through ImageLoader finishes: onSuccess once the image is shown,
 * onError when it could not be loaded.
 */
interface ImageLoadCallback {
    fun onSuccess()
    fun onError()
}
