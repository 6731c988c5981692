/*
 * Renders a collapsible section of label and value rows assembled by a Builder. Each added row
 * stores its label with the values already joined. build creates the view with the
 * suppress-collapse flag, sets the title and vertical padding from dimension resources, adds one
 * row view per entry with alternating highlight, and collapses the section last if requested.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import com.seltazo.component.view.CollapsibleView
import app.resources.DimenRes
import app.resources.StyleResources
import app.util.TextFormatter2

class ListingDetailsSectionView : CollapsibleView {

    constructor(context: Context, suppressCollapse: Boolean) : super(context, suppressCollapse)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun applyTextAppearance() {
        binding.supportText.setTextAppearance(context, StyleResources.sectionTitle)
    }

    class Builder(private val context: Context, private val title: String) {
        companion object

        private val rows = arrayListOf<Pair<String, String>>()
        private var collapsed = false
        private var suppressCollapse = false

        fun setSuppressCollapse(suppressCollapse: Boolean): Builder {
            this.suppressCollapse = suppressCollapse
            return this
        }

        fun setCollapsed(collapsed: Boolean): Builder {
            this.collapsed = collapsed
            return this
        }

        fun addRow(label: String, collection: Collection<String>?): Builder {
            // The collection must be non-null; its values are joined immediately, so later changes
            // to it are not reflected.
            rows.add(Pair(label, TextFormatter2.joinNonBlank(collection!!)))
            return this
        }

        fun build(): ListingDetailsSectionView {
            val view = ListingDetailsSectionView(context, suppressCollapse)
            view.setTitle(title)
            view.setPadding(
                0,
                context.resources.getDimension(DimenRes.sectionPaddingTop).toInt(),
                0,
                context.resources.getDimension(DimenRes.sectionPaddingBottom).toInt()
            )
            rows.forEachIndexed { index, it ->
                val row = if (it.first.equals("street address", ignoreCase = true)) {
                    ActionTextView(context)
                } else {
                    DetailRowView(context)
                }
                row.setName(it.first)
                row.setValue(it.second)

                // Even indexes are highlighted, so rows 0, 2 and 4 are tinted, and a non-empty
                // section always tints its first row.
                if (index % 2 == 0) {
                    row.highlightBackground()
                }

                view.addView(row)
            }

            // Collapse runs after all rows are added, so it applies to the finished content.
            if (collapsed) {
                view.collapse()
            }

            return view
        }
    }
}
