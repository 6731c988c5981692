package com.seltazo.view.impl.result

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppRunner

/**
 * What the listing-screen tests do as the user: open a listing as a tapped notification does, and
 * reach the views of the screen and of the dialog on top.
 */
object ListingScreen {

    /** Starts the app from a notification about the listing (the launcher's listingId extra). */
    fun openFromNotification(listingNumber: String): Activity =
        AppRunner.launch { it.putExtra("listingId", listingNumber) }

    /** The view with this id on the screen on top (the listing page is inside a scroll view). */
    fun view(id: Int): View = AppRunner.current.findViewById(id) ?: error("no view ${AppRunner.current.resources.getResourceEntryName(id)}")

    /** The view with this id in the dialog on top. */
    fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)
        ?: error("no view ${AppRunner.current.resources.getResourceEntryName(id)} in the dialog")

    fun type(id: Int, text: String) {
        (dialogView(id) as InputTextView).text = text
    }

    /** The message a form field of this dialog shows under it, or null. */
    fun error(dialog: Dialog, id: Int): CharSequence? =
        dialog.findViewById<View>(id)!!.findViewById<TextInputLayout>(R.id.fieldInputLayout)!!.error
}
