/*
 * Dialog with a spinner for whether transfer duty is excluded. newInstance stores that flag and a
 * calculator type in the arguments. onViewCreated selects row 1 for excluded or row 0 otherwise,
 * and reads the calculator type. Each selection is reported with the calculator type to a host
 * activity that implements TransferDutyListener. The selection listener is attached in onResume
 * and removed in onStop, and the image view dismisses the dialog.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.ui.binding.SpinnerRowBinding

@SuppressLint("NonConstantResourceId")
class TransferDutyDialog : BaseBindingDialogFragment<SpinnerRowBinding>(), AdapterView.OnItemSelectedListener {

    private var listener: TransferDutyListener? = null
    private var calculatorType = 0

    companion object {

        fun newInstance(transferDutyExcluded: Boolean, calculatorType: Int): TransferDutyDialog {
            val dialog = TransferDutyDialog()
            val bundle = Bundle().apply {
                putBoolean("transfer_duty_excluded", transferDutyExcluded)
                putInt("calculator_type", calculatorType)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerRowBinding =
        SpinnerRowBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, listener stays null and selections are
        // dropped.
        listener = context as? TransferDutyListener
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Row 1 means excluded, matching onViewCreated: picking row 0 sends false.
        listener?.onTransferDutyChanged(position == 1, calculatorType)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onResume() {
        super.onResume()
        // Attached only after onViewCreated has set the initial selection.
        binding.spinner.onItemSelectedListener = this
    }

    override fun onStop() {
        super.onStop()
        binding.spinner.onItemSelectedListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selection =
            if (arguments?.getBoolean("transfer_duty_excluded") == true) 1 else 0
        // With no arguments the calculator type stays 0.
        calculatorType = arguments?.getInt("calculator_type") ?: 0
        binding.spinner.setSelection(selection)
        binding.imageView.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // A transparent window background leaves only the layout's own background visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    interface TransferDutyListener {
        fun onTransferDutyChanged(transferDutyExcluded: Boolean, calculatorType: Int)
    }
}
