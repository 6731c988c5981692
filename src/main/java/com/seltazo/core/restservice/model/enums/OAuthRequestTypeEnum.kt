/*
 * OAuth provider kinds whose toString returns the value, which matches each constant name.
 */
package com.seltazo.core.restservice.model.enums

enum class OAuthRequestTypeEnum(val value: String) {
    Google("Google"),
    Facebook("Facebook"),
    Twitter("Twitter");

    override fun toString(): String {
        return this.value
    }
}
