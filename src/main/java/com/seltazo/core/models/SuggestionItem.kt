/*
 * Binds one SearchArea to a suggestion row, showing its name, its parent name and its formatted
 * property count, with an optional checkbox. getView fills a recycled or freshly inflated view and
 * keeps the area-name TextView in a field. setSelected then reuses that field, so setSelected must
 * follow getView on the same view.
 */
package com.seltazo.core.models

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.util.TextFormatter

class SuggestionItem @JvmOverloads constructor(val searchArea: SearchArea,
                        val isCheckable: Boolean = false) {
    private var areaName: TextView? = null
    val propertyCount: Int = searchArea.propertyCount
    /**
     * Formatted once at construction, so later count changes are not shown.
     */
    private val detailText: String = "(" + TextFormatter.formatCount(propertyCount) + ")"

    private val name: String?
        get() {
            var name = searchArea.areaName
            // Area type 5 gets no comma here, and getView also shows no parent name for it.
            if (!TextUtils.isEmpty(searchArea.parentName) && searchArea.areaType != 5) {
                name += ", "
            }
            // Truncation runs after the comma is added, so a 40-character result keeps 35
            // characters plus "...".
            if (name != null && name.length > 35)
                name = name.substring(0, 35) + "..."
            return name
        }

    private val secondName: String?
        get() = searchArea.parentName

    val isCheckabled: Boolean
        @JvmName("getIsCheckabled")
        get() = isCheckable

    val viewType: Int
        get() = 1

    fun getView(inflater: LayoutInflater, convertView: View?): View {
        return getView(inflater, convertView, false)
    }

    fun getView(inflater: LayoutInflater, convertView: View?, selected: Boolean): View {
        var view = convertView
        if (view == null)
            view = inflater.inflate(LayoutIds.suggestionItem, null)
        areaName = view!!.findViewById(ViewIds.suggestionAreaName)
        areaName?.text = name

        val secondaryName = view.findViewById<TextView>(ViewIds.suggestionParentName)
        secondaryName.text = if (searchArea.areaType != 5) secondName else ""

        val docCount = view.findViewById<TextView>(ViewIds.suggestionDetail)
        docCount.text = detailText

        // The checkbox is only touched for checkable items. Otherwise its visibility stays as the
        // layout or recycled view left it.
        if (isCheckable)
            setSelected(view, selected)

        return view
    }

    fun setSelected(view: View, selected: Boolean) {
        val checkBox = view.findViewById<CheckBox>(ViewIds.suggestionCheckBox)
        checkBox.visibility = View.VISIBLE
        val param = areaName?.layoutParams as RelativeLayout.LayoutParams
        param.setMargins(0, 0, 0, 0)
        areaName?.layoutParams = param
        checkBox.isChecked = selected
    }
}
