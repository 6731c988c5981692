/*
 * Wraps a plain text message so it can sit in a search result list as a parcelable entry with
 * search type 0 that does not take a result slot. Two messages are equal when their text matches,
 * null included, and hashCode follows the same text so equal messages hash alike. The parcel holds
 * only the message string.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class MessageSearchResult(var message: String?) : BaseSearchResult(), Parcelable {

    override fun getSearchType(): Int =
        0

    override fun countsAsSlot(): Boolean {
        return false
    }

    final override fun describeContents(): Int {
        return 0
    }

    override fun equals(obj: Any?): Boolean {
        if (obj?.javaClass == MessageSearchResult::class.java) {
            val otherMessageSearchResult = obj as MessageSearchResult
            return this.message == otherMessageSearchResult.message
        }
        return false
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    final override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageSearchResult> = object : Parcelable.Creator<MessageSearchResult> {
            override fun createFromParcel(input: Parcel): MessageSearchResult {
                return MessageSearchResult(input.readString())
            }

            override fun newArray(size: Int): Array<MessageSearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
