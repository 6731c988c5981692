package com.seltazo.view.impl

import android.app.ProgressDialog
import android.content.Context

/**
 * Written from its caller DialogUtils.createProgressView (absent in the first commit): the
 * progress dialog with the given title and message that the forms show while they send.
 */
@Suppress("DEPRECATION")
class LoadingDialog(context: Context?, title: String?, message: String?) : ProgressDialog(context) {
    init {
        setTitle(title)
        setMessage(message)
    }
}
