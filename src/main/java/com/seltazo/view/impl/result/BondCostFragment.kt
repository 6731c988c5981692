/*
 * Shows three cost figures and a transfer-duty note in a filter panel, and turns taps on its text
 * views and button into EventBus events. The costs arrive as doubles, either through the arguments
 * or through showCosts, which formats them into strings. displayCosts writes those strings into
 * the views. onSaveInstanceState stores the shown strings and the note's visibility, and
 * onCreateView prefers them over the arguments. onResume attaches all four click listeners, but
 * onPause clears only the button's.
 */
package com.seltazo.view.impl.result

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.ResourceIds
import app.search4.CalculatorEvent
import app.search4.CalculatorResetEvent
import app.ui.binding.FilterPanelBinding
import app.util.TextFormatter2
import com.seltazo.view.impl.BaseBindingFragment
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
class BondCostFragment : BaseBindingFragment<FilterPanelBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FilterPanelBinding {
        return FilterPanelBinding.inflate(inflater, container, false)
    }

    private fun onCalculateClick(it: View) {
        openCalculator()
    }

    private fun onBondCostClick(it: View) {
        // Each cost view posts its own number unchanged: bond cost 0, once-off 1, transfer duty 3.
        postCalculatorType(0)
    }

    private fun onTransferDutyClick(it: View) {
        postCalculatorType(3)
    }

    private fun onOnceOffCostClick(it: View) {
        postCalculatorType(1)
    }

    /**
     * Each tap posts a new CalculatorEvent on the default bus, so any subscriber registered at
     * that moment receives it.
     */
    private fun postCalculatorType(calculatorType: Int?) {
        EventBus.getDefault().post(CalculatorEvent(calculatorType))
    }

    /**
     * Unlike the typed taps, this posts a reset event that carries no calculator type.
     */
    fun openCalculator() {
        EventBus.getDefault().post(CalculatorResetEvent())
    }

    /**
     * This takes ready-made strings, so the same method works for fresh doubles and for restored
     * text. A true flag makes the footer VISIBLE, and false makes it GONE.
     */
    private fun displayCosts(
        bondCost: String?,
        onceOffCosts: String?,
        grossMonthlyIncomeRequired: String?,
        transferDutyExcluded: Boolean
    ) {
        binding.countText.text = bondCost
        binding.labelText.text = onceOffCosts
        binding.valueText.text = grossMonthlyIncomeRequired
        binding.footerText.visibility = if (transferDutyExcluded) View.VISIBLE else View.GONE
    }

    fun showCosts(
        bondCost: Double,
        onceOffCosts: Double,
        grossMonthlyIncomeRequired: Double,
        transferDutyExcluded: Boolean
    ) {
        // Each double goes through formatCurrency with " " as the first argument, and the result
        // is placed into costFormat. For example, bondCost 1500.0 becomes costFormat filled with
        // the formatted 1500.0.
        displayCosts(
            getString(ResourceIds.costFormat, TextFormatter2.formatCurrency(" ", bondCost)),
            getString(ResourceIds.costFormat, TextFormatter2.formatCurrency(" ", onceOffCosts)),
            getString(ResourceIds.costFormat, TextFormatter2.formatCurrency(" ", grossMonthlyIncomeRequired)),
            transferDutyExcluded
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is created first because the restore steps below write into the binding's
        // views.
        val result = super.onCreateView(inflater, container, savedInstanceState)

        // Saved strings are shown as they are, with no reformatting. The arguments are used only
        // when there is no saved state. With neither, the views keep their layout text.
        savedInstanceState?.also {
            displayCosts(
                it.getString(BOND_COST),
                it.getString(ONCE_OFF_COST),
                it.getString(GROSS_INCOME),
                it.getBoolean(TRANSFER_DUTY_EXCLUDED)
            )
        } ?: arguments?.also {
            // Inside this branch the arguments are known to be non-null. A missing key reads as
            // 0.0 or false.
            showCosts(
                requireArguments().getDouble(BOND_COST),
                requireArguments().getDouble(ONCE_OFF_COST),
                requireArguments().getDouble(GROSS_INCOME),
                requireArguments().getBoolean(TRANSFER_DUTY_EXCLUDED)
            )
        }

        return result
    }

    /**
     * The three text-view listeners remain in place until onResume sets them again.
     */
    override fun onPause() {
        super.onPause()
        binding.applyButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.applyButton.setOnClickListener(this::onCalculateClick)
        binding.subtitleText.setOnClickListener(this::onBondCostClick)
        binding.titleText.setOnClickListener(this::onTransferDutyClick)
        binding.hintText.setOnClickListener(this::onOnceOffCostClick)
    }

    /**
     * Saving reads the text back from the views, so a restore gets the formatted strings rather
     * than the original doubles.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.also {
            outState.putString(BOND_COST, it.countText.text.toString())
            outState.putString(ONCE_OFF_COST, it.labelText.text.toString())
            outState.putString(GROSS_INCOME, it.valueText.text.toString())
            // The flag is taken from visibility: VISIBLE saves true and anything else saves false.
            outState.putBoolean(TRANSFER_DUTY_EXCLUDED, it.footerText.visibility == View.VISIBLE)
        }
    }

    companion object Factory {
        /**
         * Bundle key for the bond cost.
         */
        const val BOND_COST = "ListingBondCostFragment.bondCost"

        /**
         * Bundle key for the once off costs.
         */
        const val ONCE_OFF_COST = "ListingBondCostFragment.onceOffCost"

        /**
         * Bundle key for the required gross monthly income.
         */
        const val GROSS_INCOME = "ListingBondCostFragment.grossIncome"

        /**
         * Bundle key for whether the transfer duty is excluded from the displayed costs.
         */
        const val TRANSFER_DUTY_EXCLUDED = "ListingBondCostFragment.transferDutyExcluded"
    }
}

// The names this fragment uses for the views of its layout, read from the binding's fields.
private val FilterPanelBinding.subtitleText get() = textView1
/**
 * countText shows the bond cost, labelText the once-off costs, valueText the gross income and
 * footerText the transfer-duty note.
 */
private val FilterPanelBinding.countText get() = textView2
private val FilterPanelBinding.hintText get() = textView3
private val FilterPanelBinding.labelText get() = textView4
private val FilterPanelBinding.valueText get() = textView5
private val FilterPanelBinding.titleText get() = textView6
private val FilterPanelBinding.applyButton get() = button
private val FilterPanelBinding.footerText get() = textView7
