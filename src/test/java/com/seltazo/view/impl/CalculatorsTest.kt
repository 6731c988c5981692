package com.seltazo.view.impl

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.seltazo.R
import com.seltazo.view.impl.UserSteps.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J33 on a phone, from a listing (the phone's menu has no calculators entry): the listing's bond
 * repayment link opens the bond repayment calculator with the listing's price; 1 000 000 less a
 * 100 000 deposit at 11.75 % over 20 years repays about 9 753 a month; the costs calculator totals
 * the stored bond and transfer fees for the listing's price, as the listing's once-off costs do.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CalculatorsTest {

    @Test
    fun aListingsCalculatorComputesRepaymentAndCosts() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val listing = AppRunner.launch { it.putExtra("listingId", "110100007") }
        val onceOffCosts = listing.findViewById<TextView>(R.id.filter_panel_text_4)!!.text.toString().removePrefix("R").trim()
        val calculators = AppRunner.click(listing.findViewById(R.id.filter_panel_text_1)!!)
        assertEquals(ValleTiaActivity::class.java, calculators.javaClass)
        fun view(id: Int) = calculators.findViewById<View>(id)!!
        fun text(id: Int) = calculators.findViewById<TextView>(id)!!.text.toString().trim()
        assertTrue(UserSteps.withText(view(R.id.k1), "3 550 000").isShown)

        type(view(R.id.k1), "1000000")
        type(view(R.id.e1), "100000")
        type(view(R.id.g1), "11.75")
        AppRunner.click(view(R.id.ec))
        assertEquals("9 753", text(R.id.hg))

        calculators.findViewById<Spinner>(R.id.sort_spinner)!!.setSelection(3)
        AppRunner.settle(quietMillis = 500)
        AppRunner.click(view(R.id.actionButton))
        assertEquals("317 150", text(R.id.summary))
        assertEquals(onceOffCosts, text(R.id.summary))
    }
}
