/*
 * A panel that lists development units. Builder creates the panel and adds one UnitRowView per
 * unit, and when listToken is above 3 it also adds a DevelopmentCardView for the development,
 * passing the same search criteria and page details to each. addView is overridden so that once
 * the binding is set, children go into the binding's inner linearLayout rather than straight into
 * this view; in the layout editor they are dropped.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.ui.binding.PanelBinding
import zb.PageDetails

class UnitListView constructor(context: Context) : BaseBindingLinearLayout<PanelBinding>(context) {

    private var pageDetails: PageDetails? = null
    private var searchCriteria: SearchCriteria? = null

    init {
        binding = PanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    class Builder constructor(private val mContext: Context) {

        fun build(units: List<DevelopmentUnit>?,
                  listToken: Int?,
                  developmentId: Int,
                  isPrimaryListing: Boolean,
                  pageDetails: PageDetails,
                  searchCriteria: SearchCriteria): UnitListView {
            val listView = UnitListView(mContext)
            listView.setSearchCriteria(searchCriteria)
            listView.setPageDetails(pageDetails)
            // Null or empty units add no rows, but the more-units card below may still be added.
            if (units.isNullOrEmpty().not()) {
                for (u in units!!) {
                    val unitRow = UnitRowView(mContext)
                    unitRow.setSearchCriteria(searchCriteria)
                    unitRow.setPageDetails(pageDetails)
                    if (isPrimaryListing) unitRow.applyMargins()

                    // Each row receives developmentId as its position, so a UnitOpenedEvent from
                    // these rows carries the development id, and it receives isPrimaryListing as
                    // its featured flag.
                    unitRow.bindUnit(u, developmentId, isPrimaryListing)

                    listView.addView(unitRow)
                }
            }

            // if there are more units available to view
            if (listToken != null && listToken > 3) {
                // For example, a listToken of 4 adds this card after the rows, while null or 3
                // adds none.
                val moreUnits = DevelopmentCardView(mContext)

                listView.addView(moreUnits)
                moreUnits.setDevelopmentId(developmentId)
                moreUnits.setSearchCriteria(searchCriteria)
                moreUnits.setPageDetails(pageDetails)
            }

            return listView
        }
    }

    fun setPageDetails(pageDetails: PageDetails) {
        this.pageDetails = pageDetails
    }

    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    override fun addView(child: View) {
        if (isInEditMode) {
            return
        }

        if (!bindingIsSet) {
            super.addView(child)
        } else {
            binding.linearLayout.addView(child)
        }
    }

    /**
     * LayoutInflater attaches the inflated panel through this overload, so while bindingIsSet is
     * false the call must reach super. Afterwards, rows added by Builder go into the inner
     * linearLayout.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (isInEditMode) {
            return
        }

        if (!bindingIsSet) {
            super.addView(child, index, params)
        } else {
            binding.linearLayout.addView(child, index, params)
        }
    }
}
