/*
 * Stores at most one MediaTab per type and lazily builds an ordered list of the tabs to show,
 * capped at three. Adding a new type clears the cached list, so the next getVisibleTabs call
 * rebuilds it, while a second tab of an already stored type is ignored. maxNumberOfTabs is shared
 * mutable state that tryAddTab counts down during a rebuild.
 */
package com.seltazo.core.models

import app.collections.IntKeyedMap

class MediaTabCollection {

    private val tabs = IntKeyedMap<MediaTab>()
    private var visibleTabs: List<MediaTab>? = null
    private var maxNumberOfTabs = 3

    init {
        resetVisibleTabs()
    }

    fun addMediaTab(tab: MediaTab) {
        if (!containsKey(tab.type)) {
            resetVisibleTabs()
            tabs.put(tab.type, tab)
        }
    }

    private fun containsKey(@MediaTabType type: Int): Boolean {
        return tabs.get(type) as MediaTab? != null
    }

    /**
     * Order is Photos, FloorPlans, then VirtualTour, Video and SlideShow, then Map, with one slot
     * held back for Map when it is present. Example: with Photos, Video, SlideShow and Map stored,
     * the result is Photos, Video, Map, because SlideShow finds the count at zero.
     */
    private fun createVisibleTabs(): List<MediaTab> {

        val tabs = ArrayList<MediaTab>()

        maxNumberOfTabs = 3

        if ( containsKey(MediaTabType.Photos) ) {
            tryAddTab(tabs, MediaTabType.Photos)
        }

        if ( containsKey(MediaTabType.FloorPlans) ) {
            tryAddTab(tabs, MediaTabType.FloorPlans)
        }

        if ( containsKey(MediaTabType.Map) ) {
            maxNumberOfTabs --
        }

        // Add these tabs in this order if they exist
        tryAddTab(tabs, MediaTabType.VirtualTour)
        tryAddTab(tabs, MediaTabType.Video)
        tryAddTab(tabs, MediaTabType.SlideShow)


        if ( containsKey(MediaTabType.Map) ) {
            maxNumberOfTabs ++
            tryAddTab(tabs, MediaTabType.Map)
        }


        return tabs
    }

    private fun resetVisibleTabs() {
        maxNumberOfTabs = 3
        visibleTabs = null
    }

    /**
     * Adds a tab only when its type is stored and a slot remains, and uses up one slot.
     */
    private fun tryAddTab(visibleTabs: MutableList<MediaTab>, @MediaTabType type: Int) {
        if (containsKey(type) && maxNumberOfTabs > 0 ) {
            (tabs.get(type) as MediaTab?)?.let { visibleTabs.add(it) }
            maxNumberOfTabs--
        }
    }

    fun getVisibleTabs(): List<MediaTab> {
        if (visibleTabs == null)
            visibleTabs = createVisibleTabs()
        return visibleTabs!!
    }
}
