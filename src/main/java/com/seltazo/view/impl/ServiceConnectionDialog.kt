/*
 * Non-cancelable alert about a service connection problem, with a neutral button that opens the
 * settings through IntentHelper. Between onStart and onStop it is registered on the default
 * EventBus. A ConnectionEvent, delivered on the main thread, cancels the dialog and calls
 * ServiceConnectionException.dismissDialogSafely.
 */
package com.seltazo.view.impl

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import app.search4.ConnectionEvent
import app.util.IntentHelper
import com.seltazo.core.exceptions.ServiceConnectionException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceConnectionDialog(context: Context) : AlertDialog(context) {

  init {
    setTitle(ResourceIds.serviceConnectionTitle)
    setMessage(context.getString(ResourceIds.serviceConnectionMessage))
    setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(ResourceIds.settingsButtonLabel)) { di, i -> IntentHelper.openSettings(context) }
    // Back presses and outside taps do not close it; it closes through its button or a
    // ConnectionEvent.
    setCancelable(false)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReconnect(connectionEvent: ConnectionEvent) {
    cancel()
    ServiceConnectionException.dismissDialogSafely()
  }

  public override fun onStart() {
    super.onStart()
    EventBus.getDefault().register(this)
  }

  public override fun onStop() {
    super.onStop()

    EventBus.getDefault().unregister(this)
  }
}
