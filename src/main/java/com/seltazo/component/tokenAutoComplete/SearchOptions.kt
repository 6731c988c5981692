package com.seltazo.component.tokenAutoComplete

import com.seltazo.core.models.SearchCriteria

/**
 * Builder-style options: every setter returns this for chaining, and properties are read-only
 * outside. Recent is shown by default; suburbs, estates, regions and cities are not.
 */
class SearchOptions {
    var searchCriteria: SearchCriteria? = null
        private set
    var allowTextSearch: Boolean = false
        private set
    var showRecent: Boolean = true
        private set
    var showSuburbs: Boolean = false
        private set
    var showEstates: Boolean = false
        private set
    var showRegions: Boolean = false
        private set
    var showCities: Boolean = false
        private set
    /** Areas near the user's location are suggested. */
    var showNearby: Boolean = false
        private set
    /**
     * Has no getter and is not read in this class; it can only be changed through setShowAll.
     */
    private var showAll: Boolean = true
    /** Developers, developments and agencies are suggested (the explore screen sets them). */
    var showDevelopers: Boolean = false
        private set
    var showDevelopments: Boolean = false
        private set
    var showAgencies: Boolean = false
        private set
    /** True where the box takes several chips (the area screens). */
    var multiSelect: Boolean = false
        private set

    /** Only free text: text search is allowed and no kind of area is suggested. */
    val isPlainText: Boolean
        get() = allowTextSearch && !showSuburbs && !showEstates && !showRegions && !showCities

    /** A search can be made from the box: by text or from a suggestion. */
    val isSearchEnabled: Boolean
        get() = allowTextSearch || showAll || showRecent || showSuburbs || showEstates || showRegions || showCities

    /** The box follows criteria: those set here, and later those posted on the bus. */
    val isCriteriaMode: Boolean
        get() = searchCriteria != null

    /** The criteria the box starts from when nothing was restored. */
    fun defaultCriteria(): SearchCriteria? = searchCriteria

    /**
     * The argument is stored as allowTextSearch exactly as given.
     */
    fun setAllowTextSearch(needMinimumChars: Boolean): SearchOptions {
        allowTextSearch = needMinimumChars
        return this
    }

    fun setMultiSelect(multiSelect: Boolean): SearchOptions {
        this.multiSelect = multiSelect
        return this
    }

    fun setShowRecent(show: Boolean): SearchOptions {
        showRecent = show
        return this
    }

    fun setShowSuburbs(show: Boolean): SearchOptions {
        showSuburbs = show
        return this
    }

    fun setShowRegions(show: Boolean): SearchOptions {
        showRegions = show
        return this
    }

    fun setShowCities(show: Boolean): SearchOptions {
        showCities = show
        return this
    }

    fun setShowNearby(show: Boolean): SearchOptions {
        showNearby = show
        return this
    }

    fun setShowEstates(show: Boolean): SearchOptions {
        showEstates = show
        return this
    }

    fun setShowDevelopers(show: Boolean): SearchOptions {
        showDevelopers = show
        return this
    }

    fun setShowDevelopments(show: Boolean): SearchOptions {
        showDevelopments = show
        return this
    }

    fun setShowAgencies(show: Boolean): SearchOptions {
        showAgencies = show
        return this
    }

    fun setShowAll(showAll: Boolean): SearchOptions {
        this.showAll = showAll
        return this
    }

    fun setSearchCriteria(searchCriteria: SearchCriteria): SearchOptions {
        this.searchCriteria = searchCriteria
        return this
    }

}
