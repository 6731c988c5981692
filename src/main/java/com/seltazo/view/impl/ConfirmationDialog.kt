/*
 * A yes/no prompt built on PromptView. The button labels come from App.getStringValue, and the
 * question comes from this view's own resources. Either answer posts an event. Only a confirmation
 * then asks the provider in ProviderRegistry to open login with this view's context.
 */
package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import app.resources.ResourceIds
import app.util.ProviderRegistry
import com.seltazo.App

class ConfirmationDialog(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PromptView(context, attrs, defStyleAttr, false) {

    override fun getPositiveButtonText(): String {
        return App.getStringValue(ResourceIds.positiveButton)
    }

    override fun getNegativeButtonText(): String {
        return App.getStringValue(ResourceIds.negativeButton)
    }

    override fun getQuestion(): String {
        return this.resources.getString(ResourceIds.confirmQuestion)
    }

    override fun onDecline() {
        this.postEvent()
    }

    override fun onConfirm() {
        this.postEvent()
        val provider = ProviderRegistry.provider
        provider.openLogin(this.context)
    }
}
