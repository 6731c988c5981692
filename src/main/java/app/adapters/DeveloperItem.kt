/*
 * Wraps a developer's id, name and optional location as a search item that can become a
 * DeveloperSummary.
 */
package app.adapters

import com.seltazo.core.models.DeveloperSummary

class DeveloperItem(private val id: Int, private val mName: String, private val mShortName: String, private var location: String?) : SearchItem() {

    fun toSummary(): DeveloperSummary {
        return DeveloperSummary(id, mName, getDisplayName())
    }

    fun getDisplayName(): String {
        // A null or empty location gives the bare name; otherwise the result reads "Name,
        // Location".
        return if (location?.isNotEmpty() == true) "$mName, $location" else mName
    }

}
