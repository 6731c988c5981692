/*
 * Yes/no rating prompt built on PromptView: it supplies the question and both button labels from
 * string resources and hides itself on decline. On confirm it reports a rating event to
 * NotificationRuleManager, hides itself, then opens the Play Store through the registered
 * provider.
 */
package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import com.seltazo.App
import app.core.NotificationRuleManager
import app.resources.ResourceIds
import app.util.ProviderRegistry

class AppRatingDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PromptView(context, attrs, defStyleAttr, false) {

    override fun getNegativeButtonText(): String? = App.getStringValue(ResourceIds.rating_prompt_negative)

    override fun getPositiveButtonText(): String = App.getStringValue(ResourceIds.rating_prompt_positive)

    override fun getQuestion(): String = App.getStringValue(ResourceIds.rating_prompt_question)

    override fun onDecline() {
        visibility = GONE
    }

    override fun onConfirm() {
        // The event is recorded before the view hides and the store opens, so it is counted even
        // if opening the store fails.
        NotificationRuleManager.instance.onRatingEvent("user_rated_on_playstore_android_app")
        visibility = GONE
        ProviderRegistry.provider.openPlayStore(context)
    }
}
