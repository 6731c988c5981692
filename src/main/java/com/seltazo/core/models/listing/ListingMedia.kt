/*
 * Pairs a media id with one of two video kinds and passes both through a Parcel as an int followed
 * by a string.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef

@SuppressLint("ParcelCreator")
class ListingMedia(@MediaType val mediaType: Int, val id: String?) : Parcelable {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(MEDIA_TYPE_SLIDE_SHOW_VIDEO, MEDIA_TYPE_VIDEO_TOUR_VIDEO)
    annotation class MediaType

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mediaType)
        dest.writeString(id)
    }

    companion object {

        const val MEDIA_TYPE_SLIDE_SHOW_VIDEO = 0
        const val MEDIA_TYPE_VIDEO_TOUR_VIDEO = 1

        @MediaType
        fun convertIntToMediaType(mediaTypeInt: Int): Int {
            // Maps 0 to slide show and every other int, e.g. 5 or -1, to video tour, so the result
            // always fits MediaType.
            return if(mediaTypeInt == 0) MEDIA_TYPE_SLIDE_SHOW_VIDEO else MEDIA_TYPE_VIDEO_TOUR_VIDEO
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ListingMedia> = object : Parcelable.Creator<ListingMedia> {
            override fun createFromParcel(`in`: Parcel): ListingMedia {
                // The int is read back as written, without going through convertIntToMediaType.
                return ListingMedia(`in`.readInt(), `in`.readString())
            }

            override fun newArray(size: Int): Array<ListingMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
