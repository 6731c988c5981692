/*
 * Wraps an optional SearchArea as a sortable search item that supplies display names and a type
 * label. Names fall back to a shared unnamed-area string when no area name exists. Sorting goes
 * through compareTo, which hands off to compareArea. Equality and hashing both defer to the
 * wrapped area when there is one.
 */
package app.adapters

import android.text.TextUtils
import app.resources.ResourceIds
import com.seltazo.App
import com.seltazo.core.models.SearchArea
import reporting.ErrorReporter

class SearchAreaItem(val searchArea: SearchArea?): SearchItem(), Comparable<Any> {

    /**
     * Order comes from String.compareTo on full names, so it is case-sensitive, and two areas with
     * equal full names compare as 0.
     */
    fun compareArea(other: SearchAreaItem): Int {
        if (fullName === other.fullName && searchArea?.areaId == other.searchArea?.areaId)
            return 0

        // For everything else we order by name
        return fullName.compareTo(other.fullName)
    }

    /**
     * Returns "" when there is no area. An unknown type code is reported to ErrorReporter and also
     * gives "". Codes 1 (when an extension) and 9 share the extension label.
     */
    fun getAreaTypeLabel(): String {
        val s = searchArea ?: return ""
        // Each area type code has its own label
        return when(s.areaType) {
            1 -> if (s.isExtension) App.getStringValue(ResourceIds.extensionAreaLabel) else App.getStringValue(ResourceIds.areaType1Label)
            3 -> App.getStringValue(ResourceIds.areaType3Label)
            5 -> App.getStringValue(ResourceIds.areaType5Label)
            7 -> App.getStringValue(ResourceIds.areaType7Label)
            9 -> App.getStringValue(ResourceIds.extensionAreaLabel)
            else -> {
                ErrorReporter.getInstance().report(Exception("Unknown AreaType - " + s.areaType))
                ""
            }
        } ?: ""
    }

    /**
     * Throws ClassCastException when other is not a SearchAreaItem.
     */
    override fun compareTo(other: Any): Int {
        return compareArea(other as SearchAreaItem)
    }

    /**
     * This follows the same split as hashCode: SearchArea equality when an area exists, and
     * SearchItem's own equals otherwise.
     */
    override fun equals(obj: Any?): Boolean {
        return if (searchArea != null) {
            if (obj == null) false else if (obj === this) true else obj is SearchAreaItem && searchArea == obj.searchArea
        } else super.equals(obj)
    }

    /**
     * For example, area "Riverside" with parent "North" gives "Riverside, North". A blank parent
     * leaves "Riverside". A null area name gives the unnamed label even if a parent is set.
     */
    override fun getFullName(): String {
        var str = searchArea?.areaName
        val parent: Any? = searchArea?.parentName
        if (str != null && !TextUtils.isEmpty(parent?.toString())) {
            str = "$str, $parent"
        }
        return str ?: App.getStringValue(ResourceIds.unnamedAreaLabel)
    }

    override fun getDefaultName(): String {
        return searchArea?.areaName ?: App.getStringValue(ResourceIds.unnamedAreaLabel)
    }

    override fun hashCode(): Int {
        var result = searchArea?.hashCode()
        result = result ?: super.hashCode()
        return result
    }
}
