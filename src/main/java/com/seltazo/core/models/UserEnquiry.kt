/*
 * Mutable enquiry record; setComment writes the same comments property the constructor sets.
 */
package com.seltazo.core.models

import java.util.Date

data class UserEnquiry(
        var id: Int? = null,
        var date:Date? = null,
        var listingNumber: String? = null,
        var groupId: Int? = null,
        var comments: String? = null
) {
    fun setComment(comment: String) {
        this.comments = comment
    }
}
