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
     * Templates print a null part as "null", so a missing number gives "null Main Road".
     */
    constructor(
        year: Int,
        month: Int,
        price: Double?,
        url: String?,
        streetNumber: String?,
        streetName: String?
    ) : this(year, month, price, url, "$streetNumber $streetName")
}
