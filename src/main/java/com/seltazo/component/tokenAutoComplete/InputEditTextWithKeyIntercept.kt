/*
 * An edit text that lets an outside object wrap its input connection. When a wrapper interface is
 * set, onCreateInputConnection passes the editor's own connection through it, which is how
 * AutoCompletionView catches backspace. The wrapper only affects connections created after it is
 * set.
 */
package com.seltazo.component.tokenAutoComplete

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.google.android.material.textfield.TextInputEditText

class InputEditTextWithKeyIntercept(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    private var connectionWrapper: InputConnectionWrapperInterface? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return if (connectionWrapper != null) {
            // The wrapper receives the editor's own connection and returns whatever wraps it.
            connectionWrapper!!.wrapInputConnection(super.onCreateInputConnection(outAttrs)!!)
        } else super.onCreateInputConnection(outAttrs)!!
    }

    fun setInputConnectionWrapperInterface(inputConnectionWrapperInterface: InputConnectionWrapperInterface?) {
        this.connectionWrapper = inputConnectionWrapperInterface
    }

    fun setiKeyPreImeWrapperInterface(iKeyPreImeWrapperInterface: KeyPreImeWrapperInterface?) {
        // Intentionally a no-op
    }

    interface InputConnectionWrapperInterface {
        fun wrapInputConnection(target: InputConnection): InputConnection
    }

    /**
     * Marker interface with no members, accepted only by the no-op setter.
     */
    interface KeyPreImeWrapperInterface
}
