/*
 * Starts the screen inherited from ValleTiaActivity with its orientation locked and no title bar.
 * The companion offers two launch helpers: one starts the screen with no extras, and the other
 * passes values as extras.
 */
package com.seltazo.view.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import com.seltazo.core.models.listing.ListingValleTiaModel

class TabValleTiaActivity : ValleTiaActivity() {
    override fun isOrientationLocked() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is added, so this call precedes
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun startCalculator(context: Context) {
            // Starts the screen without any extras.
            val intent = Intent(context, TabValleTiaActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * purchaseAmount and excludeTransferDuty are always sent; calculatorType and the model are
         * sent only when non-null, so their absence in the intent means null.
         */
        fun startCalculatorWithValues(
            context: Context,
            purchaseAmount : Long,
            calculatorType : Int?,
            listingValleTiaModel: ListingValleTiaModel?,
            excludeTransferDuty : Boolean) {

            val intent = Intent(context, TabValleTiaActivity::class.java)
            // Extra keys carry the ValleTiaActivity prefix, so the receiving side must read
            // them with exactly these strings.
            intent.putExtra("ValleTiaActivity.purchaseAmount", purchaseAmount)

            if(calculatorType != null) {
                intent.putExtra("ValleTiaActivity.calculatorType", calculatorType.toInt())
            }

            if(listingValleTiaModel != null) {
                intent.putExtra("ValleTiaActivity.ListingValleTiaModel", listingValleTiaModel)
            }

            intent.putExtra("ValleTiaActivity.excludeTransferDuty", excludeTransferDuty)
            context.startActivity(intent)
        }
    }
}
