package app.util

import android.content.Context

/**
 * The call forms some screens use for the helpers of QuantityStrings, EmailUtils and DeviceUtils.
 */
fun Context.getQuantityText(resourceId: Int, quantity: Int): String =
    QuantityStrings.getQuantityText(this, resourceId, quantity)

fun CharSequence?.isValidEmail(): Boolean = EmailUtils.isValidEmail(this)

fun isPhoneLayoutEnabled(): Boolean = DeviceUtils.isPhoneLayoutEnabled()
