package com.seltazo.view.impl.result

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.seltazo.R
import com.seltazo.component.view.InputTextView
import com.seltazo.core.adapters.viewHolders.ListingTileView
import com.seltazo.view.impl.savedScreen.descendants
import com.seltazo.view.impl.savedScreen.laidOut
import org.robolectric.shadows.ShadowDialog
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * What the listing-screen tests do as the user: open a listing as a tapped notification does, and
 * reach the views of the screen and of the dialog on top.
 */
object ListingScreen {

    /** Starts the app from a link to a page of the website (a results page, a listing, a development). */
    fun openFromLink(server: StandInApiServer, path: String): Activity =
        AppRunner.launch { it.action = Intent.ACTION_VIEW; it.data = Uri.parse(server.url() + path) }

    /** The listing tiles of a results screen, once it is laid out at a phone's size. */
    fun tiles(results: Activity): List<ListingTileView> {
        return laidOut(results, height = 1920).window.decorView.descendants().filterIsInstance<ListingTileView>()
    }

    /** Whether the screen on top shows this text. */
    fun shows(text: String): Boolean =
        ArrayList<View>().also { AppRunner.current.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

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
