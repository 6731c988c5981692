/*
 * Gives user statuses a string form; fromValue matches exactly, so "active" yields null rather
 * than Active, which callers must handle.
 */
package com.seltazo.core.restservice.model.enums

enum class UserStatusEnum(val value: String) {

    NotFound("NotFound"),
    Active("Active"),
    Inactive("Inactive");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(userStatus: String): UserStatusEnum? {
            return values().firstOrNull { it.value == userStatus }
        }
    }
}
