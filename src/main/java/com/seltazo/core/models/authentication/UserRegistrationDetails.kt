/*
 * Pairs a registration email address with a password, and equality compares them through
 * EqualityHelper instead of plain CharSequence equals.
 */
package com.seltazo.core.models.authentication

import equality.EqualityHelper

data class UserRegistrationDetails(val emailAddress: CharSequence, val password: CharSequence) {
    /**
     * The data class still generates hashCode from both fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRegistrationDetails) return false
        return EqualityHelper.instance.run {
            areEqual(emailAddress, other.emailAddress)
                    && areEqual(password, other.password)
        }
    }
}
