/*
 * Row view showing a listing's title, date and optional price, inflated into itself at
 * construction. A click on the title label opens the stored URL through ProviderRegistry.provider.
 * That listener is set when the view attaches and cleared at cleanup.
 */
package com.seltazo.view.impl

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.FiveLabelBinding
import app.util.ProviderRegistry
import app.util.TextFormatter2
import java.text.DateFormatSymbols

class ListingSummaryView(context: Context) : BaseBindingLinearLayout<FiveLabelBinding>(context) {

    private var listingUrl: String? = null

    init {
        binding = FiveLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(title: String, day: Int, month: Int, price: Double?, url: String?) {
        (binding as FiveLabelBinding).thirdLabel.text = DateFormatSymbols().months[month - 1] + " " + day

        // A null price leaves whatever the first label already showed.
        if (price != null) {
            (binding as FiveLabelBinding).firstLabel.text = TextFormatter2.formatCurrency("R", price)
        }

        (binding as FiveLabelBinding).fifthLabel.text = title
        // Kept for openListing, which reads it when the title is clicked.
        this.listingUrl = url
    }

    override fun doCleanup() {
        (binding as FiveLabelBinding).fifthLabel.setOnClickListener(null)
        super.doCleanup()
    }

    fun openListing() {
       ProviderRegistry.provider.openUrl(context, listingUrl)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding as FiveLabelBinding).fifthLabel.setOnClickListener {
            openListing()
        }
    }

}
