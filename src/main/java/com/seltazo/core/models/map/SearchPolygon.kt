/*
 * Turns Google Maps visible regions into a list of Coordinates that describes a search area. With
 * one region, the area is that region's four corners as a closed ring. With a previous and a
 * current region, getPolygonDifference keeps the current ring when it lies wholly inside or wholly
 * outside the previous bounds. Otherwise it splices points of the previous region into the ring so
 * the ring outlines only the part that was not visible before. The region fields are set before
 * the polygon is built because every helper reads them, while the LatLng constructor skips them
 * and converts its list unchanged.
 */
package com.seltazo.core.models.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.seltazo.core.models.Coordinates

class SearchPolygon {

    /**
     * Set once by whichever constructor runs. For the region constructors it is a closed ring
     * whose first and last entries are equal; the LatLng constructor keeps the caller's order and
     * closure.
     */
    var points: ArrayList<Coordinates> = ArrayList()
        private set

    /**
     * Both regions stay null after the LatLng constructor, and the helpers check them before
     * dereferencing.
     */
    private var mPreviousVisibleRegion: VisibleRegion? = null
    private var mVisibleRegion: VisibleRegion? = null

    /**
     * A null region yields an empty points list, since getLatLngs then adds nothing.
     */
    constructor(visibleRegion: VisibleRegion?) {
        mVisibleRegion = visibleRegion
        points = getPolygon(getLatLngs())
    }

    /**
     * If either region is null, getPolygonDifference skips all trimming and returns the plain
     * current ring, which is empty when the current region is null.
     */
    constructor(previousVisibleRegion: VisibleRegion?, visibleRegion: VisibleRegion?) {
        mPreviousVisibleRegion = previousVisibleRegion
        mVisibleRegion = visibleRegion
        points = getPolygonDifference()
    }

    constructor(latLngs: ArrayList<LatLng>) {
        points = getPolygon(latLngs)
    }

    /**
     * Returns true for an empty list, and also when the previous region or its bounds is null,
     * because the loop then never finds a point outside.
     */
    private fun allContainedInPrevious(latlngs: ArrayList<LatLng>): Boolean {
        for (latlng in latlngs) {
            if (mPreviousVisibleRegion != null && mPreviousVisibleRegion!!.latLngBounds != null
                && !mPreviousVisibleRegion!!.latLngBounds.contains(latlng)) {
                return false
            }
        }
        return true
    }

    /**
     * The ring runs farLeft, nearLeft, nearRight, farRight and repeats farLeft at index 4 to close
     * it. The replace helpers therefore find farLeft at index 0 first and need a second call to
     * reach index 4.
     */
    private fun getLatLngs(): ArrayList<LatLng> {
        val latlngs: ArrayList<LatLng> = ArrayList()
        if (mVisibleRegion != null) {
            latlngs.add(mVisibleRegion!!.farLeft)
            latlngs.add(mVisibleRegion!!.nearLeft)
            latlngs.add(mVisibleRegion!!.nearRight)
            latlngs.add(mVisibleRegion!!.farRight)
            latlngs.add(mVisibleRegion!!.farLeft)
        }
        return latlngs
    }

    private fun getPolygon(latlngs: ArrayList<LatLng>): ArrayList<Coordinates> {
        val polygon: ArrayList<Coordinates> = ArrayList()
        for (value in latlngs) {
            polygon.add(Coordinates.fromLatLng(value))
        }
        return polygon
    }

    /**
     * Only a partial overlap is trimmed: some current corners lie inside the previous bounds and
     * some outside. If all or none are inside, the full current ring is returned. Direction is
     * read from nearLeft alone: longitude picks right or left, latitude picks up or down, and
     * exact equality of both leaves the ring as it is.
     */
    private fun getPolygonDifference(): ArrayList<Coordinates> {
        val latLngs = getLatLngs()
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            if (!allContainedInPrevious(latLngs) && !noneContainedInPrevious(latLngs)) {
                    // For example, nearLeft moving from longitude 10 to 11 and from latitude 50 to
                    // 49 counts as right and down, so replaceFarLeft runs.
                    if (mVisibleRegion!!.nearLeft.longitude > mPreviousVisibleRegion!!.nearLeft.longitude) {
                        // User is moving right
                        if (mVisibleRegion!!.nearLeft.latitude > mPreviousVisibleRegion!!.nearLeft.latitude) {
                            // User is moving up and right - replace near left
                            replaceNearLeft(latLngs)
                        } else if (mVisibleRegion!!.nearLeft.latitude < mPreviousVisibleRegion!!.nearLeft.latitude) {
                            // User is moving down and right - replace far left
                            replaceFarLeft(latLngs)
                        } else {
                            // User is moving right - replace left values
                            replaceLeft(latLngs)
                        }
                    } else if (mVisibleRegion!!.nearLeft.longitude < mPreviousVisibleRegion!!.nearLeft.longitude) {
                        // User is moving left
                        if (mVisibleRegion!!.nearLeft.latitude > mPreviousVisibleRegion!!.nearLeft.latitude) {
                            // User is moving up and left - replace near right
                            replaceNearRight(latLngs)
                        } else if (mVisibleRegion!!.nearLeft.latitude < mPreviousVisibleRegion!!.nearLeft.latitude) {
                            // User is moving down and left - replace far right
                            replaceFarRight(latLngs)
                        } else {
                            // User is moving left - replace right values
                            replaceRight(latLngs)
                        }
                    } else {
                        // User is neither moving left, nor right
                        if (mVisibleRegion!!.nearLeft.latitude > mPreviousVisibleRegion!!.nearLeft.latitude) {
                            // User is moving up
                            replaceNearValues(latLngs)
                        } else if (mVisibleRegion!!.nearLeft.latitude < mPreviousVisibleRegion!!.nearLeft.latitude) {
                            // User is moving down
                            replaceFarValues(latLngs)
                        } // else User is not moving
                    }
            }
        }
        // Converts the ring to Coordinates, whether or not it was trimmed.
        return getPolygon(latLngs)
    }

    /**
     * Mirrors allContainedInPrevious: it is true for an empty list or a null previous region or
     * bounds, and false as soon as one point is inside.
     */
    private fun noneContainedInPrevious(latlngs: ArrayList<LatLng>): Boolean {
        for (latlng in latlngs) {
            if (mPreviousVisibleRegion != null && mPreviousVisibleRegion!!.latLngBounds != null
                && mPreviousVisibleRegion!!.latLngBounds.contains(latlng)) {
                return false
            }
        }
        return true
    }

    /**
     * Inserts the new point just before the first match, then removes the first match, which is
     * now the original entry pushed one index later. The target must be in the list, since indexOf
     * gives -1 otherwise and add at -1 throws IndexOutOfBoundsException.
     */
    private fun replace(currentlatlngs: ArrayList<LatLng>, latlngToReplace: LatLng, latlngToReplaceWith: LatLng) {
        currentlatlngs.add(currentlatlngs.indexOf(latlngToReplace), latlngToReplaceWith)
        currentlatlngs.remove(latlngToReplace)
    }

    /**
     * Same splice with several points: [FL, NL, NR, FR, FL] with NL replaced by [a, b, c] becomes
     * [FL, a, b, c, NR, FR, FL].
     */
    private fun replace(currentlatlngs: ArrayList<LatLng>, latlngToReplace: LatLng, latlngsToReplaceWith: ArrayList<LatLng>) {
        currentlatlngs.addAll(currentlatlngs.indexOf(latlngToReplace), latlngsToReplaceWith)
        currentlatlngs.remove(latlngToReplace)
    }

    /**
     * Traced from [FL, NL, NR, FR, FL], the first splice gives [A, prevNR, B, NL, NR, FR, FL].
     * Here A is the current far-right latitude at the previous far-right longitude, and B is the
     * previous near-left latitude at the current near-left longitude. The second call then turns
     * the closing FL into A, so the ring still starts and ends on the same point.
     */
    private fun replaceFarLeft(currentlatlngs: ArrayList<LatLng>) {
        val latlngs: ArrayList<LatLng> = ArrayList()
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {

            // Replace the first far-left corner with the path around the previous region
            latlngs.add(LatLng(mVisibleRegion!!.farRight.latitude, mPreviousVisibleRegion!!.farRight.longitude)) // Top right
            latlngs.add(mPreviousVisibleRegion!!.nearRight) // Bottom value - Right corner
            latlngs.add(LatLng(mPreviousVisibleRegion!!.nearLeft.latitude, mVisibleRegion!!.nearLeft.longitude)) // Bottom left
            replace(currentlatlngs, mVisibleRegion!!.farLeft, latlngs) // Top value - Left corner

            // Close the polygon at the top right instead of the remaining far-left corner
            replace(currentlatlngs, mVisibleRegion!!.farLeft, LatLng(mVisibleRegion!!.farRight.latitude, mPreviousVisibleRegion!!.farRight.longitude))
        }
    }

    /**
     * Moving down and left, farRight at index 3 is swapped for [C, prevNL, D], giving [FL, NL, NR,
     * C, prevNL, D, FL]. C takes the previous near-right latitude at the current near-right
     * longitude, and D takes the current far-left latitude at the previous far-left longitude. The
     * closing FL is untouched, so one splice is enough.
     */
    private fun replaceFarRight(currentlatlngs: ArrayList<LatLng>) {
        val latlngs: ArrayList<LatLng> = ArrayList()
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            latlngs.add(LatLng(mPreviousVisibleRegion!!.nearRight.latitude, mVisibleRegion!!.nearRight.longitude)) // Bottom corner
            latlngs.add(mPreviousVisibleRegion!!.nearLeft) // Bottom value - Left corner
            latlngs.add(LatLng(mVisibleRegion!!.farLeft.latitude, mPreviousVisibleRegion!!.farLeft.longitude)) // Top corner
            replace(currentlatlngs, mVisibleRegion!!.farRight, latlngs) // Top value - Right corner
        }
    }

    /**
     * Moving down, farLeft appears twice and so is replaced twice, giving [prevNL, NL, NR, prevNR,
     * prevNL].
     */
    private fun replaceFarValues(currentlatlngs: ArrayList<LatLng>) {
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            replace(currentlatlngs, mVisibleRegion!!.farLeft, mPreviousVisibleRegion!!.nearLeft)
            replace(currentlatlngs, mVisibleRegion!!.farLeft, mPreviousVisibleRegion!!.nearLeft)
            replace(currentlatlngs, mVisibleRegion!!.farRight, mPreviousVisibleRegion!!.nearRight)
        }
    }

    /**
     * Moving right, farLeft is again replaced twice to reach both ends, giving [prevFR, prevNR,
     * NR, FR, prevFR].
     */
    private fun replaceLeft(currentlatlngs: ArrayList<LatLng>) {
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            replace(currentlatlngs, mVisibleRegion!!.farLeft, mPreviousVisibleRegion!!.farRight)
            replace(currentlatlngs, mVisibleRegion!!.farLeft, mPreviousVisibleRegion!!.farRight)
            replace(currentlatlngs, mVisibleRegion!!.nearLeft, mPreviousVisibleRegion!!.nearRight)
        }
    }

    /**
     * Moving up and right, nearLeft at index 1 becomes three points, giving [FL, E, prevFR, F, NR,
     * FR, FL]. E is the previous far-left latitude at the current far-left longitude, and F is the
     * current near-right latitude at the previous near-right longitude.
     */
    private fun replaceNearLeft(currentlatlngs: ArrayList<LatLng>) {
        val latlngs: ArrayList<LatLng> = ArrayList()
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            latlngs.add(LatLng(mPreviousVisibleRegion!!.farLeft.latitude, mVisibleRegion!!.farLeft.longitude)) // Top corner
            latlngs.add(mPreviousVisibleRegion!!.farRight) // Top value - Right corner
            latlngs.add(LatLng(mVisibleRegion!!.nearRight.latitude, mPreviousVisibleRegion!!.nearRight.longitude)) // Bottom corner
            replace(currentlatlngs, mVisibleRegion!!.nearLeft, latlngs) // Bottom value - Left corner
        }
    }

    /**
     * Moving up and left, nearRight at index 2 becomes three points, giving [FL, NL, G, prevFL, H,
     * FR, FL]. G is the current near-left latitude at the previous near-left longitude, and H is
     * the previous far-right latitude at the current far-right longitude.
     */
    private fun replaceNearRight(currentlatlngs: ArrayList<LatLng>) {
        val latlngs: ArrayList<LatLng> = ArrayList()
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            latlngs.add(LatLng(mVisibleRegion!!.nearLeft.latitude, mPreviousVisibleRegion!!.nearLeft.longitude)) // Bottom corner
            latlngs.add(mPreviousVisibleRegion!!.farLeft) // Top value - Left corner
            latlngs.add(LatLng(mPreviousVisibleRegion!!.farRight.latitude, mVisibleRegion!!.farRight.longitude)) // Top corner
            replace(currentlatlngs, mVisibleRegion!!.nearRight, latlngs) // Bottom value - Right corner
        }
    }

    /**
     * Moving up, neither nearLeft nor nearRight is repeated, so one call each gives [FL, prevFL,
     * prevFR, FR, FL].
     */
    private fun replaceNearValues(currentlatlngs: ArrayList<LatLng>) {
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            replace(currentlatlngs, mVisibleRegion!!.nearLeft, mPreviousVisibleRegion!!.farLeft)
            replace(currentlatlngs, mVisibleRegion!!.nearRight, mPreviousVisibleRegion!!.farRight)
        }
    }

    /**
     * Moving left, one call each gives [FL, NL, prevNL, prevFL, FL]; the closing FL is never
     * touched.
     */
    private fun replaceRight(currentlatlngs: ArrayList<LatLng>) {
        if (mPreviousVisibleRegion != null && mVisibleRegion != null) {
            replace(currentlatlngs, mVisibleRegion!!.nearRight, mPreviousVisibleRegion!!.nearLeft)
            replace(currentlatlngs, mVisibleRegion!!.farRight, mPreviousVisibleRegion!!.farLeft)
        }
    }
}
