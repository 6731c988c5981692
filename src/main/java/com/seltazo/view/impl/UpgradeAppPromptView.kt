/*
 * Prompt view asking the user to upgrade within a number of days. Confirming opens the app store,
 * declining only hides the view, and the question text embeds daysLeft.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.seltazo.App
import app.resources.ResourceIds
import app.util.ProviderRegistry

@SuppressLint("NonConstantResourceId")
class UpgradeAppPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
    isEmbedded: Boolean = true,
    private val daysLeft: Int = 0
) : PromptView(context, attrs, defStyle, isEmbedded) {

    /**
     * Constructor for creating the view in code, with no attributes and default style 0.
     */
    constructor(context: Context, isEmbedded: Boolean, daysLeft: Int) : this(context, null, 0, isEmbedded, daysLeft)

    override fun getNegativeButtonText(): String {
        return App.getStringValue(ResourceIds.upgradePromptNegativeButton)
    }

    override fun getPositiveButtonText(): String {
        return App.getStringValue(ResourceIds.upgradePromptPositiveButton)
    }

    override fun getQuestion(): String {
        // daysLeft is passed as a string format argument, so a value of 5 fills the question's
        // placeholder with "5".
        return resources.getString(ResourceIds.upgradePromptQuestion, daysLeft.toString())
    }

    override fun onDecline() {
        visibility = GONE
    }

    override fun onConfirm() {
        ProviderRegistry.provider.openAppStore(App.instance)
    }

    /**
     * Rebuilds the question for a new count, but the daysLeft field is not changed, so a later
     * getQuestion call still uses the constructor value.
     */
    fun setDaysLeft(daysLeft: Int) {
        setQuestion(String.format(App.getStringValue(ResourceIds.upgradePromptQuestion), daysLeft))
    }
}
