/*
 * Carries one image's caption and three URL variants across Android Parcels; writeToParcel and
 * CREATOR.createFromParcel must handle the four nullable strings in the same order (caption,
 * originalUrl, imageUrl, midSizeImageUrl) or the values land in the wrong fields.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class Image(
    var caption: String?,
    var originalUrl: String?,
    var imageUrl: String?,
    var midSizeImageUrl: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Strings are written without tags, so a reader knows each field only by its position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(caption)
        writeString(originalUrl)
        writeString(imageUrl)
        writeString(midSizeImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image = with(parcel) {
            return Image(
                caption = readString(),
                originalUrl = readString(),
                imageUrl = readString(),
                midSizeImageUrl = readString()
            )
        }

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
