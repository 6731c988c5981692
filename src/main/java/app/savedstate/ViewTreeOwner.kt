package app.savedstate

import android.view.View

/**
 * Set the [LifecycleOwner] associated with this [View] as a view tag.
 *
 * @param lifecycleOwner the LifecycleOwner for this view subtree
 */
fun View.set(lifecycleOwner: LifecycleOwner?){
    // Passing null clears the owner stored for this view.
    setTag(ViewTreeIds.savedStateOwner, lifecycleOwner)
}
