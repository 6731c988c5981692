/*
 * Switches a list of rows between all visible and only the first three, and sets the button label
 * to match the state. The button listener is attached when the view is attached to the window and
 * cleared in doCleanup.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.resources.ResourceIds
import app.ui.binding.ButtonBarBinding
import com.seltazo.view.impl.BaseTileView

/**
 * A view with a button that shows all rows or hides the rows after the first three.
 */
class ExpandableViewList @JvmOverloads constructor(
    context: Context,
    private val mViews: ArrayList<DetailRowView2>
) : BaseTileView<ButtonBarBinding>(context) {

    init {
        binding = ButtonBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This starts false, but the rows' starting visibility is not set here. The first toggle shows
     * every row.
     */
    private var expanded = false

    private fun handleClick(it: View) {
        toggleExpanded()
    }

    /**
     * Toggles the current state of this view.
     */
    fun toggleExpanded() {
        // For example, with five rows, expanding shows all five. Collapsing hides rows at indices
        // 3 and 4 and leaves 0 to 2 as they were.
        if (!expanded) {
            mViews.forEach {
                it.visibility = VISIBLE
            }

            binding.button.setText(ResourceIds.collapseLabel)

            expanded = true
        } else {
            mViews.forEachIndexed { index, view ->
                if (index > 2) {
                    view.visibility = GONE
                }
            }

            binding.button.setText(ResourceIds.expandLabel)

            expanded = false
        }
    }

    override fun doCleanup() {
        binding.button.setOnClickListener(null)
        super.doCleanup()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.button.setOnClickListener(this::handleClick)
    }

    companion object Factory
}
