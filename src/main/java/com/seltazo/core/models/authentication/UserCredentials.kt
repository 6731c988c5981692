/*
 * Carries a user's identity, contact, login and status fields as mutable properties, except userId
 * and token, which are fixed. A no-argument constructor gives an instance with no data. Equality
 * compares every field through EqualityHelper, and hashing folds the same nine fields.
 */
package com.seltazo.core.models.authentication

import equality.EqualityHelper

open class UserCredentials(
        val userId: Int,
        var firstName: String?,
        var lastName: String?,
        var friendlyName: String?,
        var mobileNumber: String?,
        var username: String?,
        val token: String?,
        var password: String?,
        var userStatus: String?
) {

    /**
     * Uses -1 for userId and null for every other field.
     */
    constructor() : this(-1, null, null, null, null, null, null, null, null)

    /**
     * Both userIds are widened to Long for areEqualLongs; the other eight fields go through
     * areEqual, and all nine must match for a true result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCredentials) return false
        return EqualityHelper.instance.run {
            areEqualLongs(userId.toLong(), other.userId.toLong())
                    && areEqual(firstName, other.firstName)
                    && areEqual(lastName, other.lastName)
                    && areEqual(friendlyName, other.friendlyName)
                    && areEqual(mobileNumber, other.mobileNumber)
                    && areEqual(username, other.username)
                    && areEqual(userStatus, other.userStatus)
                    && areEqual(token, other.token)
                    && areEqual(password, other.password)
        }
    }

    /**
     * Starts from userId, then for each of the eight nullable fields multiplies by 31 and adds
     * that field's hash, with a null field adding 0.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (friendlyName?.hashCode() ?: 0)
        result = 31 * result + (mobileNumber?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (userStatus?.hashCode() ?: 0)
        return result
    }
}
