/*
 * Collects points of interest by category and turns them into one ListingDetailsSectionView: a
 * title, then for each category a heading and one name/value row per point. Categories appear in
 * the order they were first added. setCollapsible and setShowIcons are read only when build runs,
 * so they can be chained before or after addSection.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.Pair
import android.view.View
import com.seltazo.core.models.listing.PointOfInterest
import com.seltazo.core.models.listing.PointOfInterestCategory
import app.resources.R

class PointOfInterestSectionBuilder constructor(
    private val mContext: Context, private var mTitle: String
) {

    private var collapsible: Boolean = false
    private var showIcons: Boolean = false

    private val sections = LinkedHashMap<PointOfInterestCategory, MutableList<Pair<String?, String?>>>()

    fun addSection(category: PointOfInterestCategory, values: List<PointOfInterest>): PointOfInterestSectionBuilder {
        // Keying by index keeps every entry, duplicates included, so the result is just the
        // name/value pairs in input order. Adding a category again replaces its list but keeps the
        // category's first position.
        val tmpValues = values.mapIndexed { index, (first, second) -> Pair(index, Pair(first, second)) }
            .associate { p -> p.first to p.second }.map { m -> m.value }
            .toMutableList()
        sections[category] = tmpValues
        return this
    }

    /**
     * Each call creates new views from the stored sections, and the section is collapsed at the
     * end only when setCollapsible(true) was called.
     */
    fun build(): ListingDetailsSectionView {
        val detailSection = ListingDetailsSectionView(mContext, showIcons)
        detailSection.setTitle(mTitle)
        detailSection.setPadding(
            0,
            mContext.resources.getDimension(R.dimen.sectionPaddingTop).toInt(),
            0,
            mContext.resources.getDimension(R.dimen.sectionPaddingBottom).toInt()
        )

        for (category in sections.keys) {
            val heading = SectionHeadingView(mContext)
            heading.setHeading(category.name)
            detailSection.addView(heading)
            val mappings = sections[category]
            val detailRows = arrayListOf<DetailRowView2>()
            var rowCount = 0
            for (mapping in mappings!!) {
                val row = DetailRowView2(mContext)
                row.setName(mapping.first)
                row.setValue(mapping.second)
                rowCount++
                detailSection.addView(row)
                detailRows.add(row)
                // Only the first three rows stay visible. With five points, rows four and five are
                // hidden, and the ExpandableViewList added below receives all five rows.
                if (rowCount > 3) row.visibility = View.GONE
            }
            if (rowCount > 3) {
                detailSection.addView(ExpandableViewList(mContext, detailRows))
            }
        }
        if (collapsible) {
            detailSection.collapse()
        }
        return detailSection
    }

    fun setCollapsible(condition: Boolean): PointOfInterestSectionBuilder {
        collapsible = condition
        return this
    }

    fun setShowIcons(condition: Boolean): PointOfInterestSectionBuilder {
        showIcons = condition
        return this
    }
}
