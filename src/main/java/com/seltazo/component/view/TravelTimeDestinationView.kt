/*
 * Shows a travel-time destination row whose icon opens a popup menu. One menu item opens a dialog
 * holding a TravelTimeLeaveTimeView, and that view publishes the chosen leave time from the dialog
 * callback. The other item posts a SavedSearchChange with status Added on the default EventBus. An
 * optional VisibilityProvider decides whether the add item is shown. The binding and click
 * listener are attached in onFinishInflate, so they exist only once XML inflation has finished.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.TravelTimeDestinationBinding
import app.search4.SavedSearchChange
import app.resources.LayoutIds
import app.resources.LayoutRes
import app.resources.ResourceIds
import app.resources.ViewIds
import org.greenrobot.eventbus.EventBus
import app.util.DialogUtils

@SuppressLint("NonConstantResourceId")
class TravelTimeDestinationView(context: Context, attrs: AttributeSet?) : BaseBindingLinearLayout<TravelTimeDestinationBinding>(context, attrs), PopupMenu.OnMenuItemClickListener {

    private var listener: VisibilityProvider? = null

    fun setTravelTimeDestinationViewListener(travelTimeDestinationViewListener: VisibilityProvider?) {
        this.listener = travelTimeDestinationViewListener
    }

    interface VisibilityProvider {
        val isVisible: Boolean
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TravelTimeDestinationBinding.bind(this)
        binding.iconView.setOnClickListener { onMenuButtonClick(this, it) }
    }

    private fun onMenuButtonClick(view: TravelTimeDestinationView, v: View) {
        view.showMenu(v)
    }

    fun showMenu(v: View) {
        PopupMenu(context, v).apply {
            setOnMenuItemClickListener(this@TravelTimeDestinationView)
            inflate(LayoutRes.travelTimeDestinationMenu)
            // Without a listener, the add item keeps the visibility given in the menu resource.
            listener?.let { menu.findItem(ViewIds.menuAdd).isVisible = it.isVisible }
        }.show()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.menuLeaveTime -> {
                // The layout's root must be a TravelTimeLeaveTimeView or the cast throws; with a
                // null parent, no parent layout params apply.
                val leaveTimeView = LayoutInflater
                    .from(context)
                    .inflate(LayoutIds.travelTimeLeaveTime, null, false) as TravelTimeLeaveTimeView
                DialogUtils.showViewDialog(context, ResourceIds.leaveTimeTitle, leaveTimeView) { dialog, which ->
                    onLeaveTimeConfirmed(leaveTimeView, dialog, which)
                }
                return true
            }
            ViewIds.menuAdd -> {
                EventBus.getDefault().post(SavedSearchChange(SavedSearchChange.ChangeStatus.Added))
                return true
            }
        }

        // Other items return false, so the popup treats them as not handled.
        return false
    }

    private fun onLeaveTimeConfirmed(view: TravelTimeLeaveTimeView, dialog: DialogInterface, which: Int) {
        // dialog and which are ignored, so any call of this callback publishes the time.
        view.publishLeaveTime()
    }
}
