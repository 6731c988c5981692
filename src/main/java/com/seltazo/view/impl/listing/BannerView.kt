/*
 * Renders a coloured banner tile whose background and subtitle depend on an integer banner type,
 * with a date line only for type 3. setBanner stores the type and date and then redraws.
 * onAttachedToWindow redraws again, so state set before attach is applied. Types outside 1 to 5
 * only hide the title and leave the other views as they were.
 */
package com.seltazo.view.impl.listing

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.LabelPairBinding
import com.seltazo.view.impl.BaseTileView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.resources.ColorRes
import app.resources.ResourceIds
import androidx.core.content.ContextCompat

@SuppressLint("NonConstantResourceId")
class BannerView : BaseTileView<LabelPairBinding> {
    /**
     * The values handled are 1 to 5. The initial 0 matches no branch.
     */
    private var bannerType = 0
    private var showDate: Date? = null

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    private fun updateViews() {
        // The title is hidden first, so only type 3 with a date shows it.
        binding!!.titleText.visibility = GONE
        when (bannerType) {
            5 -> {
                binding!!.content.setBackgroundColor(ContextCompat.getColor(context, ColorRes.bannerLpc))
                binding!!.subtitleText.setText(ResourceIds.bannerLpc)
            }

            4 -> {
                binding!!.content.setBackgroundColor(ContextCompat.getColor(context, ColorRes.bannerPreferred))
                binding!!.subtitleText.setText(ResourceIds.bannerPreferred)
            }

            1 -> {
                binding!!.content.setBackgroundColor(ContextCompat.getColor(context, ColorRes.bannerTopAd))
                binding!!.subtitleText.setText(ResourceIds.bannerTopAd)
            }

            2 -> {
                binding!!.content.setBackgroundColor(ContextCompat.getColor(context, ColorRes.bannerShow))
                binding!!.subtitleText.setText(ResourceIds.bannerShow)
            }

            3 -> {
                binding!!.content.setBackgroundColor(ContextCompat.getColor(context, ColorRes.bannerOpenHome))
                if (showDate == null) {
                    binding!!.titleText.visibility = GONE
                } else {
                    binding!!.subtitleText.setText(ResourceIds.bannerOpenHome)
                    // Day as two digits and the short month name in the default locale, for
                    // example 05 Mar.
                    binding!!.titleText.text = dateFormat.format(showDate!!)
                    binding!!.titleText.visibility = VISIBLE
                }
            }
        }
    }

    private fun inflateBinding(context: Context) {
        binding =
            LabelPairBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBanner(value: Int, date: Date?) {
        bannerType = value
        showDate = null
        // Only banner type 3 shows a date
        if (value == 3) {
            showDate = date
        }
        updateViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateViews()
    }

    companion object {
        /**
         * One formatter is shared by every BannerView, and only updateViews uses it. The locale is
         * captured once when the class loads, so a later locale change isn't reflected.
         */
        private var dateFormat: DateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    }
}
