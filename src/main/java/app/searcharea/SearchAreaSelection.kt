/*
 * Holds a working set of chosen search areas that can be toggled without touching the search
 * criteria, then merged into the criteria by applySelection. The Any-typed toggle and contains
 * overrides cast to SearchArea and hand off to toggleArea and isSelected. The object is
 * Parcelable: it writes the area list, the selection and the criteria in a fixed order that the
 * creator reads back.
 */
package app.searcharea

import android.os.Parcel
import android.os.Parcelable
import app.common.SearchCriteriaProvider
import app.util.SearchCriteriaManager
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria

class SearchAreaSelection(private var areaSetProvider: List<SearchArea>,
                          private var localSelection: HashSet<SearchArea>,
                          private var criteria: SearchCriteria? = null) :
        SearchCriteriaProvider, Parcelable {

    /**
     * Starts with an empty area list, an empty selection and no criteria; setSearchCriteria must
     * be called before applySelection.
     */
    constructor() : this(ArrayList(), HashSet())

    override fun getSearchCriteria(): SearchCriteria? {
        return criteria
    }

    override fun setSearchCriteria(criteria: SearchCriteria?) {
        this.criteria = criteria
    }

    override fun toggle(`object`: Any?) {
        toggleArea(`object` as SearchArea)
    }

    override fun selectedCopy(): ArrayList<SearchArea> {
        return ArrayList(localSelection)
    }

    override fun contains(`object`: Any?): Boolean {
        return isSelected(`object` as SearchArea)
    }

    /**
     * Appends the local selection to the criteria's existing areas, or to a new list when it has
     * none, assigns the list back and records the criteria as a recent search; it throws if no
     * criteria was set.
     */
    override fun applySelection() {
        val criteria = this.criteria!!
        val areas = criteria.searchAreas ?: ArrayList<SearchArea>()
        areas.addAll(localSelection)
        criteria.searchAreas=areas
        SearchCriteriaManager.instance.recordRecentSearch(criteria, true)
    }

    fun isSelected(area: SearchArea): Boolean {
        return localSelection.contains(area)
    }

    /**
     * Flips membership, so toggling the same area twice leaves the selection as it was.
     */
    fun toggleArea(area: SearchArea) {
        if (isSelected(area)) {
            localSelection.remove(area)
        } else {
            localSelection.add(area)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each collection is written after its size so the reader knows how many parcelables follow;
     * any change to this order needs the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(areaSetProvider.size)
        for (area in areaSetProvider) {
            dest.writeParcelable(area, flags)
        }
        dest.writeInt(localSelection.size)
        for (area in localSelection) {
            dest.writeParcelable(area, flags)
        }
        dest.writeParcelable(criteria, flags)
    }

    class SelectionCreator : Parcelable.Creator<SearchAreaSelection> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): SearchAreaSelection {
            val areaSize = source.readInt()
            val areas = ArrayList<SearchArea?>(areaSize)
            for (i in 0 until areaSize) {
                areas.add(source.readParcelable<SearchArea>(SearchAreaSelection::class.java.classLoader))
            }
            val selectedAreaSize = source.readInt()
            val selectedAreas = HashSet<SearchArea?>(selectedAreaSize)
            for (i in 0 until selectedAreaSize) {
                selectedAreas.add(source.readParcelable<SearchArea>(SearchAreaSelection::class.java.classLoader))
            }
            val searchCriteria = source.readParcelable<SearchCriteria>(SearchAreaSelection::class.java.classLoader)
            return SearchAreaSelection(areas as List<SearchArea>, selectedAreas as HashSet<SearchArea>, searchCriteria)
        }

        override fun newArray(size: Int): Array<SearchAreaSelection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAreaSelection> = SelectionCreator()
    }

}
