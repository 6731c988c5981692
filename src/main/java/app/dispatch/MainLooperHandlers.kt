/*
 * Builds the main-thread coroutine dispatcher from an asynchronous Handler on the main Looper.
 * createHandler picks how to get that Handler by API level, using reflection for APIs it can't
 * call directly. Any Throwable while building mainDispatcher leaves it null instead of failing
 * initialisation.
 */
@file:JvmName("MainLooperHandlers")
@file:Suppress("PrivateApi")

package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val mainDispatcher: MainDispatcherBase? = try {
        AddFavouriteViewHolder(
            createHandler(Looper.getMainLooper(), async = true))
} catch (e: Throwable) {
    null
}

fun createHandler(looper: Looper, async: Boolean): Handler {
    // API 28 and up offer Handler.createAsync, which is static, so it is invoked with a null
    // receiver.
    return if (async && Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        method(null, looper) as Handler
    } else if (async) {
        // Hidden async constructor; a plain Handler is used when it is missing
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType)
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }
        constructor.newInstance(looper, null, true)
    } else {
        Handler(looper)
    }
}

@Volatile
private var choreographer : Choreographer? = null
