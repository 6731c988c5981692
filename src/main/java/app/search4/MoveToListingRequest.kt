/*
 * Wraps MoveToListingParameters in a read-only property, which the init block assigns from the
 * constructor argument.
 */
package app.search4

import com.seltazo.core.models.MoveToListingParameters

class MoveToListingRequest(moveToListingParameters: MoveToListingParameters) {

    val moveToListingParameters: MoveToListingParameters

    init {
        this.moveToListingParameters = moveToListingParameters
    }
}
