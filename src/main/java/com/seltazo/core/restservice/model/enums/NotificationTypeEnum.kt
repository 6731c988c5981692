/*
 * Notification channels with text values that toString returns and fromValue maps back.
 */
package com.seltazo.core.restservice.model.enums

enum class NotificationTypeEnum(val value: String) {
    Email("Email"),
    MobilePush("MobilePush");

    override fun toString(): String {
        return this.value
    }

    companion object {
        fun fromValue(text: String): NotificationTypeEnum? {
            for (b in NotificationTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
