/*
 * A toolbar for the map search that shows the count of unmapped listings when the map result is
 * valid, and an unavailable message when it is not. It receives MapMarkerHolder events from
 * EventBus. It registers on inflate and on attach and unregisters on detach. The action button
 * posts MapSearchActionEvent, and the icon opens a help dialog.
 */
package com.seltazo.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import app.ui.binding.MapSearchToolbarBinding
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.search4.MapMarkerHolder
import events.MapSearchActionEvent
import app.resources.ColorRes
import app.resources.ResourceIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.DialogUtils
import androidx.core.content.ContextCompat

@SuppressLint("NonConstantResourceId")
class MapSearchToolbarView(context: Context?, attrs: AttributeSet?) : BaseBindingLinearLayout<MapSearchToolbarBinding>(context, attrs) {

  override fun onFinishInflate() {
    super.onFinishInflate()
    val binding = MapSearchToolbarBinding.bind(this)

    this.binding = binding

    // Both onFinishInflate and onAttachedToWindow register, so the guard stops the second call
    // from throwing on double registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    binding.actionButton.setOnClickListener { postToolbarAction() }
    binding.iconView.setOnClickListener { showHelp() }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registers again when the view is reattached after a detach.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onDetachedFromWindow() {
    // Unregisters without checking whether the view is registered.
    EventBus.getDefault().unregister(this)
    super.onDetachedFromWindow()
  }

  @Subscribe
  fun onUpdateMapToolbar(event: MapMarkerHolder) {
    val context = context
    val binding = binding
    val mapResult = event.mapMarkerResult
    val unmappedCount = mapResult.unmappedListingsCount
    // A valid result enables the action and shows the count, while an invalid one disables the
    // button so no action event can be posted.
    if (mapResult.isValid) {
      binding.actionButton.isEnabled = true
      binding.actionButton.setTextColor(ContextCompat.getColor(context, ColorRes.colorPrimary))
      // %,d groups digits with the locale's separator, so 12345 becomes "12,345" followed by the
      // label.
      binding.titleText.text = String.format("%,d %s", unmappedCount, context.getString(ResourceIds.unmappedListingsLabel))
      binding.titleText.setTextColor(ContextCompat.getColor(context, ColorRes.colorSecondary))
    } else {
      binding.actionButton.isEnabled = false
      binding.actionButton.setTextColor(ContextCompat.getColor(context, ColorRes.colorDisabled))
      binding.titleText.setText(ResourceIds.mapResultsUnavailable)
      binding.titleText.setTextColor(ContextCompat.getColor(context, ColorRes.colorError))
    }
  }

  fun postToolbarAction() = EventBus.getDefault().post(MapSearchActionEvent())

  fun showHelp() {
    // The help text is shown through the error-dialog helper.
    val context = context
    DialogUtils.showErrorDialog(
        context, ResourceIds.mapSearchHelpTitle, ResourceIds.mapSearchHelpMessage
    )
  }
}
