/*
 * Holds a named list of Image objects with an optional floor-plan start index and primary
 * floor-plan image, and flattens it to a Parcel. Each nullable part is written as an int flag, 0
 * for null and 1 for present, followed by its data. createFromParcel reads flags and data in the
 * same order, so any change to one side must be mirrored in the other.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ImageGallery(
    var images: ArrayList<Image>?,
    var name: String?,
    var floorPlanStartIndex: Int?,
    var primaryFloorPlanImage: Image?
) : Parcelable {

    /**
     * Starts with an empty list rather than null, so addImage calls on a gallery built here take
     * effect.
     */
    constructor(name: String, floorPlanStartIndex: Int?) : this(
        arrayListOf(),
        name,
        floorPlanStartIndex,
        null
    )

    fun hasImages() = images?.isNotEmpty() == true

    /**
     * Null and 0 both give false; an index of 3 gives true.
     */
    fun hasNonFloorPlanImages(): Boolean = (floorPlanStartIndex ?: 0) != 0

    fun addImage(
        caption: String?,
        originalUrl: String?,
        imageUrl: String?,
        midSizeImageUrl: String?
    ) {
        addImage(Image(caption, originalUrl, imageUrl, midSizeImageUrl))
    }

    /**
     * Does nothing when images is null, as after unparcelling a gallery that was written with no
     * list.
     */
    fun addImage(imageModel: Image) {
        images?.add(imageModel)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Images follow the count with no per-image flag, so the reader calls Image.CREATOR
            // exactly count times.
            writeInt(images!!.size)
            images!!.forEach { image -> image.writeToParcel(this, flags) }
        }

        writeString(name)

        if (floorPlanStartIndex == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(floorPlanStartIndex!!)
        }

        if (primaryFloorPlanImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            primaryFloorPlanImage!!.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageGallery> {
        override fun createFromParcel(parcel: Parcel): ImageGallery = with(parcel) {
            var imagesList: ArrayList<Image>? = null
            if (readInt() != 0) {
                val count: Int = readInt()
                imagesList = ArrayList(count)
                for (i in 0 until count) {
                    imagesList.add(Image.CREATOR.createFromParcel(this))
                }
            }

            val name = readString()
            val floorPlanStartIndex: Int? = if (readInt() == 0) {
                null
            } else {
                readInt()
            }

            val primaryFloorPlanImage: Image? = if (readInt() != 0) {
                Image.CREATOR.createFromParcel(this)
            } else {
                null
            }

            return ImageGallery(imagesList, name, floorPlanStartIndex, primaryFloorPlanImage)
        }

        override fun newArray(size: Int): Array<ImageGallery?> = arrayOfNulls(size)
    }
}
