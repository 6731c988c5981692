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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J33 on a sw600dp tablet: the calculators from the bar's More menu (TabValleTiaActivity). The bond
 * repayment of 1 000 000 less a 100 000 deposit at 11.75 % over 20 years; the additional payments
 * calculator starts from that bond's loan; the costs calculator totals the stored bond and transfer
 * fees for the price; a rate above 100 % shows its message.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "sw600dp")
class TabCalculatorsTest {

    @Test
    fun calculatorsComputeFromTheFiguresAndTheStoredBondData() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        val calculators = UserSteps.openTabletMenu(AppRunner.launch(), "Calculators")
        assertEquals(TabValleTiaActivity::class.java, calculators.javaClass)
        fun view(id: Int) = calculators.findViewById<View>(id)!!
        fun text(id: Int) = calculators.findViewById<TextView>(id)!!.text.toString().trim()
        val picker = calculators.findViewById<Spinner>(R.id.sort_spinner)!!
        assertEquals(listOf("Bond repayment", "Affordability", "Additional payments", "Bond and transfer costs"),
            (0 until picker.count).map { picker.getItemAtPosition(it).toString() })

        type(view(R.id.k1), "1000000")
        type(view(R.id.e1), "100000")
        type(view(R.id.g1), "11.75")
        AppRunner.click(view(R.id.ec))
        assertEquals("9 753", text(R.id.hg))

        picker.setSelection(2)
        AppRunner.settle(quietMillis = 500)
        assertTrue(UserSteps.withText(view(R.id.maxPriceInput), "900 000").isShown)

        picker.setSelection(3)
        AppRunner.settle(quietMillis = 500)
        AppRunner.click(view(R.id.actionButton))
        assertEquals(text(R.id.label2), "32 042")
        assertEquals(text(R.id.amount), "26 670")
        assertEquals("58 712", text(R.id.summary))

        picker.setSelection(0)
        AppRunner.settle(quietMillis = 500)
        type(view(R.id.g1), "150")
        assertEquals("Interest rate must be between 0 and 100", text(R.id.o1))
        picker.setSelection(1)
        AppRunner.settle(quietMillis = 500)
        assertEquals("11.75", (view(R.id.sliderNameInput) as TextView).text.toString())
    }
}
