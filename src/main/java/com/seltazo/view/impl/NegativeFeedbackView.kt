/*
 * A prompt whose question and button labels are read from app string resources each time they are
 * requested. Declining only hides the view; confirming records a rating event, then opens the
 * feedback screen when remote config reports not private mode and otherwise shares a listing.
 */
package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.config.RemoteConfigImpl
import app.core.NotificationRuleManager
import app.resources.ResourceIds
import app.util.ListingActions
import app.util.ProviderRegistry
import com.seltazo.App

class NegativeFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PromptView(context, attrs, defStyleAttr, false) {
    override fun getQuestion(): String {
        return App.getStringValue(ResourceIds.negativeFeedbackQuestion)
    }

    override fun getPositiveButtonText(): String {
        return App.getStringValue(ResourceIds.negativeFeedbackPositiveButton)
    }

    override fun getNegativeButtonText(): String {
        return App.getStringValue(ResourceIds.negativeFeedbackNegativeButton)
    }

    override fun onDecline() {
        visibility = View.GONE
    }

    override fun onConfirm() {
        // The event is recorded before the branch, so it is logged whichever action follows.
        NotificationRuleManager.instance.onRatingEvent("user_submitted_negativefeedback_android_app")
        if (RemoteConfigImpl.getInstance().isNotPrivateMode) {
            ProviderRegistry.provider.openFeedback(context)
        } else {
            ListingActions.shareListing(context)
        }
    }
}
