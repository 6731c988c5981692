/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each changed value to it.
 */
package com.seltazo.view.impl

import androidx.lifecycle.Observer

internal class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }
}
