package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import app.resources.ResourceIds
import app.util.ProviderRegistry
import com.seltazo.App

/**
 * Written from its callers (absent in the first commit): the "enjoying the app?" prompt. Yes leads
 * to the rating prompt, no to the negative feedback prompt.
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
        visibility = GONE
        ProviderRegistry.provider.navigationHelper.showAppRatingPopup(context)
    }

    override fun onDecline() {
        visibility = GONE
        ProviderRegistry.provider.navigationHelper.showNegativeFeedbackPopup(context)
    }
}
