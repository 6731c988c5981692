package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class SoldPricesItem(
    var year: Int,
    var month: Int,
    var price: Double? = null,
    var url: String?,
    var street: String?
) : Parcelable {

    /**
     * A missing part is left out, so a missing number gives "Main Road".
     */
    constructor(
        year: Int,
        month: Int,
        price: Double?,
        url: String?,
        streetNumber: String?,
        streetName: String?
    ) : this(year, month, price, url, listOfNotNull(streetNumber, streetName).joinToString(" "))
}
