package app.map2

import androidx.lifecycle.LiveData

/**
 * Calls block with every non-null value this LiveData takes from now on (observed forever, so the
 * holder's lifetime bounds it).
 */
fun <T> LiveData<T>.nonNull(block: (T) -> Unit) {
    observeForever { value -> if (value != null) block(value) }
}
