package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import app.core.NotificationRuleManager
import app.resources.ResourceIds
import app.util.ProviderRegistry
import com.seltazo.App

/**
 * Written from its callers (absent in the first commit): the "enjoying the app?" prompt. Yes leads
 * to the rating prompt, no to the negative feedback prompt; either answer is recorded as the user's
 * response (NotificationRuleManager.onRatingEvent), so the feedback rule stops asking.
 */
class EnjoyAppPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isEmbedded: Boolean = true
) : PromptView(context, attrs, defStyleAttr, isEmbedded) {

    constructor(context: Context, isEmbedded: Boolean) : this(context, null, 0, isEmbedded)

    override fun getQuestion(): String = App.getStringValue(ResourceIds.enjoyPromptQuestion)

    override fun getPositiveButtonText(): String = App.getStringValue(ResourceIds.enjoyPromptPositive)

    override fun getNegativeButtonText(): String = App.getStringValue(ResourceIds.enjoyPromptNegative)

    override fun onConfirm() {
        NotificationRuleManager.instance.onRatingEvent("user_enjoying_android_app")
        visibility = GONE
        ProviderRegistry.provider.navigationHelper.showAppRatingPopup(context)
    }

    override fun onDecline() {
        NotificationRuleManager.instance.onRatingEvent("user_dislikes_android_app")
        visibility = GONE
        ProviderRegistry.provider.navigationHelper.showNegativeFeedbackPopup(context)
    }
}
