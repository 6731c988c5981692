/*
 * Shows a titled list of facility names. Builder collects the names in insertion order, and build
 * creates a view from SupportTextLayoutBinding, sets the title text and adds one ValueView per
 * facility to the container.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.SupportTextLayoutBinding
import com.seltazo.view.impl.BaseBindingLinearLayout

class FacilitiesView(context: Context) : BaseBindingLinearLayout<SupportTextLayoutBinding>(context) {

    init {
        val binding =
            SupportTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
    }

    class Builder(private val context: Context, private val title: String) {
        private val facilities = arrayListOf<String>()
        private var showHeader = true

        fun addFacility(facility: String): Builder {
            facilities.add(facility)
            return this
        }

        /**
         * Each call creates a fresh view from the same list, so a builder can be reused; with no
         * facilities only the title appears.
         */
        fun build(): FacilitiesView {
            val view = FacilitiesView(context)

            view.binding.text.text = title

            facilities.forEach {
                val row = ValueView(context)
                row.setValue(it)
                view.binding.container.addView(row)
            }

            return view
        }
    }
}
