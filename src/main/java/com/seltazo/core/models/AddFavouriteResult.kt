/*
 * Outcomes of adding a favourite: added, already present, invalid listing number, or failure.
 */
package com.seltazo.core.models

enum class AddFavouriteResult {
    Added,
    Exists,
    InvalidListingNumber,
    Exception
}
