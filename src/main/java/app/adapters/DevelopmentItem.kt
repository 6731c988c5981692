/*
 * Wraps a development's id, name and optional location as a search item that can become a
 * DevelopmentSummary.
 */
package app.adapters

import com.seltazo.core.models.DevelopmentSummary

class DevelopmentItem(private val id: Int, private val mName: String, private val mShortName: String, private var location: String?) : SearchItem() {

    fun toSummary(): DevelopmentSummary {
        return DevelopmentSummary(id, mName, getDisplayName())
    }

    fun getDisplayName(): String {
        // A null or empty location yields just the name; otherwise the result is "Name, Location".
        return if (location != null  && location!!.isNotEmpty()) "$mName, $location" else mName
    }
}
