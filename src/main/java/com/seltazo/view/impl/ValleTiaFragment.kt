/*
 * A bond-style calculator form with four numeric inputs: purchase amount (minimum), deposit
 * (amount), interest rate (notes) and years (maximum). It also carries an excludeTransferDuty flag
 * that no input edits. Fields are filled first from the argument model and then from saved state,
 * so restored values win. On restore inside a ListingFragment2, the parent is asked to reopen the
 * calculator. A submit tap validates, builds a ListingValleTiaModel and hands it to
 * viewModel.calculateListingBond; observeViewModel is empty, so no result is read back here.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.seltazo.core.models.listing.ListingValleTiaModel
import app.ui.binding.NumberInputBinding
import app.viewmodel3.MapViewModelFactory
import app.util.TextFormatter
import app.util.TextFormatter2
import ralrinia.ListingValleTiaViewModel

@SuppressLint("NonConstantResourceId")
class ValleTiaFragment : BaseViewModelFragment<ListingValleTiaViewModel, NumberInputBinding>() {
    /**
     * lateinit: it must be assigned before createViewModel runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    /**
     * Only set from an incoming model in populateFields, then passed unchanged into every model
     * this fragment builds.
     */
    private var excludeTransferDuty: Boolean = false
    override fun onPause() {
        super.onPause()
        binding!!.submit.setOnClickListener(null)
    }

    override fun onResume() {
        binding!!.submit.setOnClickListener { v: View -> onCalculateClicked(v) }
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // populateFields dereferences binding, so it runs only after super.onCreateView.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            val model = arguments.getParcelable<ListingValleTiaModel>(
                valleTiaModelKey
            )
            if (model != null) {
                populateFields(
                    model.purchaseAmount,
                    model.depositAmount,
                    model.customInterestRate,
                    model.years,
                    model.excludeTransferDuty
                )
            }
        }
        // Applied after the arguments, so values saved on rotation overwrite the initial ones.
        if (savedInstanceState != null) {
            val model =
                savedInstanceState.getParcelable<ListingValleTiaModel>(
                    valleTiaModelKey
                )
            if (model != null) {
                populateFields(
                    model.purchaseAmount,
                    model.depositAmount,
                    model.customInterestRate,
                    model.years,
                    model.excludeTransferDuty
                )
                // An exact class match, so a subclass of ListingFragment2 as parent does not
                // trigger openValleTia.
                if (parentFragment != null && requireParentFragment().javaClass == ListingFragment2::class.java) {
                    val parent = parentFragment as ListingFragment2?
                    parent?.openValleTia(model, null, model.excludeTransferDuty)
                }
            }
        }
        return view
    }

    private fun onCalculateClicked(v: View) {
        submitCalculation()
    }

    override fun createViewModel(): ListingValleTiaViewModel {
        return ViewModelProvider(this, viewModelProviderFactory)[ListingValleTiaViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NumberInputBinding {
        return NumberInputBinding.inflate(inflater, container, false)
    }

    override fun observeViewModel() {
        // No calls
    }

    private fun submitCalculation() {
        if (validateInputs()) {
            // These parses run only after validateInputs passed, so each value is in its checked
            // range.
            val min = TextFormatter.parseLongDigits(binding!!.minimum.text.toString())
            val amount = TextFormatter.parseLongDigits(binding!!.amount.text.toString())
            val interestRate = TextFormatter.parseDoubleSafe(binding!!.notes.text.toString())
            val years = TextFormatter.parseIntDigits(binding!!.maximum.text.toString())
            val model = ListingValleTiaModel(min, amount, years, interestRate, excludeTransferDuty = excludeTransferDuty)
            viewModel.calculateListingBond(model)
        }
    }

    private fun populateFields(
        purchaseAmount: Long,
        depositAmount: Long,
        interest: Double,
        years: Int,
        excludeTransferDuty: Boolean,
    ) {
        binding!!.minimum.setText(purchaseAmount.toString())
        binding!!.amount.setText(java.lang.String.valueOf(depositAmount))
        binding!!.notes.setText(TextFormatter2.formatWithPattern(interest, "#.##"))
        binding!!.maximum.setText(java.lang.String.valueOf(years))
        // The only place the flag changes, so it always reflects the most recently applied model.
        this.excludeTransferDuty = excludeTransferDuty
    }

    /**
     * Every check runs and sets or clears its own field's error, and -1 from the long parser is
     * treated as unparseable. For example, purchase 500000 with deposit 600000 flags both fields.
     * An unparseable purchase with deposit 100 flags only the purchase.
     */
    private fun validateInputs(): Boolean {
        var valid = true
        val min = TextFormatter.parseLongDigits(binding!!.minimum.text.toString())
        val amount = TextFormatter.parseLongDigits(binding!!.amount.text.toString())

        // Validate purchase amount
        if (min == -1L) {
            binding!!.minimum.error = "Purchase amount is invalid"
            valid = false
        } else if (amount > min) {
            binding!!.minimum.error = "Purchase amount must be greater than the deposit"
            valid = false
        } else {
            binding!!.minimum.error = null
        }
        if (amount == -1L) {
            binding!!.amount.error = "Deposit amount is invalid"
            valid = false
        } else if (amount > min && min != -1L) {
            binding!!.amount.error = "Deposit may not be greater than the purchase amount"
            valid = false
        } else {
            binding!!.amount.error = null
        }
        val years = TextFormatter.parseIntDigits(binding!!.maximum.text.toString())
        // Inclusive range: 1 and 30 pass, 0 and 31 fail.
        if (years < 1 || years > 30) {
            binding!!.maximum.error = "Years must be between 1 and 30"
            valid = false
        } else {
            binding!!.maximum.error = null
        }
        val interest = TextFormatter.parseDoubleSafe(binding!!.notes.text.toString())
        // Zero is rejected and 100 is accepted, so 0.01 is the smallest rate that passes.
        if (interest <= 0 || interest > 100) {
            binding!!.notes.error = "Interest rate must be between 0 and 100"
            valid = false
        } else {
            binding!!.notes.error = null
        }
        return valid
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current text is parsed without validation, so whatever the fields hold is saved and
        // put back by onCreateView.
        val min = TextFormatter.parseLongDigits(binding!!.minimum.text.toString())
        val amount = TextFormatter.parseLongDigits(binding!!.amount.text.toString())
        val interestRate = TextFormatter.parseDoubleSafe(binding!!.notes.text.toString())
        val years = TextFormatter.parseIntDigits(binding!!.maximum.text.toString())
        outState.putParcelable(
            valleTiaModelKey,
            ListingValleTiaModel(min, amount, years, interestRate, excludeTransferDuty = excludeTransferDuty)
        )
    }

    /**
     * The same key reads the argument model and writes and reads saved state.
     */
    var valleTiaModelKey: String = "ListingValleTiaFragment.valleTiaModel"
        private set
}
