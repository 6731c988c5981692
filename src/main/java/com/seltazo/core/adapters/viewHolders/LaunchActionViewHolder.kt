package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.view.View
import app.ui.binding.ButtonLayoutBinding2
import app.util.IntentHelper

/***
 *
 * View holder with an action button that opens the notification settings.
 */
class LaunchActionViewHolder(itemView: ButtonLayoutBinding2): BaseViewHolder<ButtonLayoutBinding2>(itemView) {


    /***
     * Click handler for the action button.
     */
    private fun onLaunchClicked(context: Context, view: View) {
        launchAction(context)
    }

    /***
     * Opens the notification settings using the given context.
     */
    private fun launchAction(context: Context){
        IntentHelper.openNotificationSettings(context)
    }

    /***
     * Sets the action button's click listener; the context is used when the button is clicked.
     */
    fun bindClickListener(context: Context){
        (binding as ButtonLayoutBinding2).actionButton.setOnClickListener {
            // The context given at bind time is the one used when the button is clicked. Rebinding
            // replaces the earlier listener rather than adding a second one.
            onLaunchClicked(context,it)
        }
    }
}
