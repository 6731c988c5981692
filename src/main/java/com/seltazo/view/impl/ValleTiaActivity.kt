/*
 * Hosts a set of calculator fragments in calculator_container, switched by a spinner whose
 * positions 0 to 3 each map to one fragment class. Events from the view model move the spinner.
 * The spinner's listener then calls showCalculator, and onTransferDutyChanged passes dialog
 * changes back to the view model. Each onStart builds a fresh banner ad in the header and each
 * onStop destroys it. The impressionLogged flag is saved with the instance state, so a manual
 * impression is not recorded again after the activity is recreated. The spinner listener is
 * attached only between onResume and onStop.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.seltazo.core.models.listing.ListingValleTiaModel
import app.config.RemoteConfigImpl
import com.seltazo.R
import app.ui.binding.ToolbarScrollBinding
import app.util.MapHelper
import app.viewmodel3.MapViewModelFactory
import valletia.ValleTiaFragment
import valletia.ValleTiaFragment2
import valletia.ValleTiaFragment3
import valletia.ValleTiaFragment4
import ralrinia.ValleTiaViewModel
import app.resource.Resource
import com.seltazo.view.impl.TransferDutyDialog.TransferDutyListener

@SuppressLint("NonConstantResourceId")
open class ValleTiaActivity :
    ViewModelActivity<ValleTiaViewModel, ToolbarScrollBinding>(),
    View.OnTouchListener,
    AdapterView.OnItemSelectedListener,
    TransferDutyListener {

    companion object {
        /**
         * Extras are added only for non-null arguments, so a null calculatorType makes onCreate
         * fall back to calculator 0. excludeTransferDuty is always added.
         */
        fun start(
            context: Context,
            purchaseAmount: Long?,
            calculatorType: Int?,
            valleTiaModel: ListingValleTiaModel?,
            excludeTransferDuty: Boolean
        ) {
            with(Intent(context, ValleTiaActivity::class.java)) {
                if (purchaseAmount != null) {
                    putExtra("ValleTiaActivity.purchaseAmount", purchaseAmount)
                }
                if (calculatorType != null) {
                    putExtra("ValleTiaActivity.calculatorType", calculatorType)
                }
                if (valleTiaModel != null) {
                    putExtra("ValleTiaActivity.ListingValleTiaModel", valleTiaModel)
                }
                putExtra("ValleTiaActivity.excludeTransferDuty", excludeTransferDuty)
                context.startActivity(this)
            }
        }
    }

    /**
     * Must be assigned before createViewModel reads it, or the lateinit access throws.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    /**
     * Set once the banner's manual impression is recorded, and carried through onSaveInstanceState
     * and onRestoreInstanceState.
     */
    private var impressionLogged = false

    override fun observeViewModel() {
        with(viewModel) {
            // Each link tapped in a calculator moves the spinner to the calculator it names: the
            // affordability title to 0, affordability to 1, bond data to 2, bond costs to 3.
            this.getListingError().observe(this@ValleTiaActivity) {
                selectFirstTabWhenLoaded(it!!)
            }
            this.getRefreshTrigger().observe(this@ValleTiaActivity) {
                selectSecondTabWhenLoaded(it!!)
            }
            this.getBondCalculationTrigger().observe(this@ValleTiaActivity) {
                selectThirdTabWhenLoaded(it!!)
            }
            this.getBondCostsTrigger().observe(this@ValleTiaActivity) {
                selectFourthTabWhenLoaded(it!!)
            }
            this.getAdditionalPaymentTrigger().observe(this@ValleTiaActivity) {
                // Additional repayments have no position of their own, so this event scrolls the
                // current calculator to the bottom.
                scrollToBottomWhenLoaded(it!!)
            }
        }
    }

    /**
     * Each WhenLoaded helper hands its Now action to handleResource, which decides from the
     * resource whether it runs. The spinner change then reaches showCalculator through
     * onItemSelected only while the listener is attached.
     */
    private fun selectFirstTabWhenLoaded(resource: Resource<Unit>) =
        handleResource(resource) { selectFirstTabNow() }

    private fun selectFirstTabNow() {
        binding.sortSpinner.setSelection(0)
    }

    private fun selectSecondTabWhenLoaded(resource: Resource<Unit>) =
        handleResource(resource) { selectSecondTabNow() }

    private fun selectSecondTabNow() {
        binding.sortSpinner.setSelection(1)
    }

    private fun selectThirdTabWhenLoaded(resource: Resource<Unit>) =
        handleResource(resource) { selectThirdTabNow() }

    private fun selectThirdTabNow() {
        binding.sortSpinner.setSelection(2)
    }

    private fun selectFourthTabWhenLoaded(resource: Resource<Unit>) =
        handleResource(resource) { selectFourthTabNow() }

    private fun selectFourthTabNow() {
        binding.sortSpinner.setSelection(3)
    }

    private fun scrollToBottomWhenLoaded(resource: Resource<Unit>) =
        handleResource(resource) { scrollToBottomNow() }

    private fun scrollToBottomNow() {
        // Posting runs the scroll after the work already queued on the view, so fullScroll
        // measures content laid out by then rather than the state at the moment of the event.
        binding.scrollView.post(Runnable {
            binding.scrollView.fullScroll(
                View.FOCUS_DOWN
            )
        })
    }

    override fun inflateBinding(inflater: LayoutInflater) = ToolbarScrollBinding.inflate(inflater)

    override fun getScreenName() = "ValleTia"

    override fun createViewModel() = ViewModelProvider(
        this,
        viewModelProviderFactory
    ).get(ValleTiaViewModel::class.java)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        with(supportActionBar) {
            // The toolbar shows no Up arrow, so the header gives no back navigation.
            this?.setDisplayHomeAsUpEnabled(false)
        }
        // Any touch on the content area clears the map selection. onTouch returns false, so the
        // touch is not consumed there.
        findViewById<View>(R.id.content_layout).setOnTouchListener(this)
        // Only a fresh launch reads the intent. On recreation the fragment manager restores the
        // shown fragment, and onRestoreInstanceState restores the spinner position.
        if (savedState == null) {
            val intent = intent
            if (intent.hasExtra("ValleTiaActivity.calculatorType")) {
                // For example, calculatorType 2 sets spinner position 2 and shows
                // ValleTiaFragment. The direct showCalculator call is needed because the selection
                // listener is not attached until onResume.
                val selectedTab = intent.getIntExtra("ValleTiaActivity.calculatorType", 0)
                binding.sortSpinner.setSelection(selectedTab)
                showCalculator(selectedTab)
            } else {
                showCalculator(0)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // These keys must match the ones written in onSaveInstanceState.
        this.impressionLogged = savedInstanceState.getBoolean("IMPRESSION_LOGGED")
        binding.sortSpinner.setSelection(savedInstanceState.getInt("Selected_calculator"))
    }

    override fun onResume() {
        super.onResume()
        binding.sortSpinner.onItemSelectedListener = this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("IMPRESSION_LOGGED", impressionLogged)
        outState.putInt("Selected_calculator", binding.sortSpinner.selectedItemPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Clearing the header first keeps repeated starts from stacking banners; the tag set below
        // is how onStop finds this view again.
        binding.header.removeAllViews()
        val publisherAdView = AdManagerAdView(this)
        publisherAdView.setAdSizes(AdSize.BANNER)
        // The ad unit is read from remote config at every start, so a changed slot applies on the
        // next onStart.
        val adSlot = RemoteConfigImpl.getInstance().valleTiaAdSlot
        publisherAdView.adUnitId = adSlot
        publisherAdView.tag = "ValleTiaActivity.publisherAdView"
        // With manual impressions on, an impression counts only when recordManualImpression() is
        // called in onAdLoaded.
        publisherAdView.setManualImpressionsEnabled(true)
        binding.header.addView(publisherAdView)
        publisherAdView.adListener = object : AdListener() {

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Any error code not listed gives an empty message in the log line.
                val errorMessage = when (error.code) {
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Internal error loading ad"
                    AdRequest.ERROR_CODE_INVALID_REQUEST -> "Invalid ad request"
                    AdRequest.ERROR_CODE_NETWORK_ERROR -> "Network error"
                    AdRequest.ERROR_CODE_NO_FILL -> "No Stock for that slot."
                    else -> ""
                }
                Log.e("W/Ads", "Failed to load ad $errorMessage - slot - $adSlot")
                // The header is collapsed when no ad is available. A later load makes it
                // visible again.
                binding.header.visibility = View.GONE
            }

            override fun onAdLoaded() {
                // Because of this check, a banner reloaded after a stop and start does not record
                // a second impression in this activity.
                if (!impressionLogged) {
                    // These messages are built but never written anywhere.
                    StringBuilder().append("Ad Loaded ").append(adSlot)
                    StringBuilder().append("Impression recorded ").append(adSlot)
                    publisherAdView.recordManualImpression()
                    impressionLogged = true
                }
                binding.header.visibility = View.VISIBLE
            }
        }
        publisherAdView.loadAd(
            AdManagerAdRequest
                .Builder().build()
        )
    }

    override fun onStop() {
        super.onStop()
        // The listener is removed first, so spinner changes while stopped do not swap fragments;
        // onResume restores it.
        binding.sortSpinner.onItemSelectedListener = null
        val publisherAdView =
            binding.header.findViewWithTag<AdManagerAdView>("ValleTiaActivity.publisherAdView")
        // Destroying here pairs with the new AdManagerAdView created in each onStart.
        publisherAdView.destroy()
    }

    override fun onTouch(
        v: View,
        event: MotionEvent
    ) = with(Unit) {
        // with(Unit) only lets the expression body run the clear and return false.
        MapHelper.clearSelection()
        false
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) = showCalculator(position)

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onTransferDutyChanged(excludeTransferDuty: Boolean, calculatorType: Int) {
        // Both values are forwarded unchanged; the view model decides what each calculator type
        // means.
        viewModel.applyTransferDuty(excludeTransferDuty, calculatorType)
    }

    private fun showCalculator(
        selectedItemPosition: Int
    ) {
        // No transaction is committed once the activity is finishing or isActivityUnusable reports
        // true.
        if (isFinishing || isActivityUnusable) {
            return
        }
        // The container is hidden for every position and shown again only for position 1. A
        // position outside 0 to 3 hides it and leaves the current calculator in place.
        binding.container.visibility = View.GONE
        when (selectedItemPosition) {
            0 -> supportFragmentManager.beginTransaction().replace(
                R.id.calculator_container,
                ValleTiaFragment2()
            ).commit()
            1 -> {
                binding.container.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction().replace(
                    R.id.calculator_container,
                    ValleTiaFragment3()
                ).commit()
            }
            2 -> supportFragmentManager.beginTransaction().replace(
                R.id.calculator_container,
                ValleTiaFragment()
            ).commit()
            3 -> supportFragmentManager.beginTransaction().replace(
                R.id.calculator_container,
                ValleTiaFragment4()
            ).commit()
        }
    }
}
