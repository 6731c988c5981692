/*
 * Shows one development plan as a card with room counts, description, image pager, name, price
 * range, property type, plan and plot sizes and floors, plus an extra section that a tap on the
 * info row opens and closes. bindPlan fills the views and stores the plan id that both image
 * events use. Tapping the pager posts PlanImageEvent with that id and the current index, and a
 * GoToPlanImageEvent with a matching id moves the pager to its index. The card receives events
 * only between attach and detach.
 */
package com.seltazo.view.impl.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.seltazo.component.imagePager.ImagePagerView
import com.seltazo.core.models.Price
import com.seltazo.core.models.development.DevelopmentPlan
import com.seltazo.core.models.development.DevelopmentPriceHelper
import com.seltazo.view.impl.BaseBindingLinearLayout
import app.util.TextFormatter2.formatFloatDecimal
import app.util.TextFormatter2.isBlankText
import org.greenrobot.eventbus.ThreadMode
import app.ui.binding.IconRowBinding
import app.ui.binding.ImagePagerBinding
import app.ui.binding.ListingCardBinding2 as ListingCardBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resources.R

class DevelopmentPlanCardView constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseBindingLinearLayout<ListingCardBinding>(context, attrs, defStyle), ImagePagerView.OnImageClickedListener {

    /**
     * Delivered to every attached card, and only the card whose bound plan id matches moves its
     * pager.
     */
    class GoToPlanImageEvent(
        val planId: Int,
        val imageIndex: Int
    )

    /**
     * Posted when the pager image is tapped, carrying the bound plan id and the index shown at
     * that moment.
     */
    class PlanImageEvent(
        val planId: Int,
        val imageIndex: Int
    )

    /**
     * setShowMore keeps this in step with the chevron and the section's visibility, so
     * toggleShowMore can flip it.
     */
    private var showingMore: Boolean = false
    /**
     * Stays 0 until bindPlan runs, so events sent or matched before binding use plan id 0.
     */
    private var planId: Int = 0

    init {
        binding = ListingCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun postPlanImageEvent(planId: Int, imageIndex: Int) {
        EventBus.getDefault().post(PlanImageEvent(planId, imageIndex))
    }

    /**
     * A null or zero bound becomes the free_k string. For example, 120 and 0 give "120 " plus
     * sqm_k, then dash_m, then free_k, all joined by single spaces.
     */
    private fun formatSizeRange(planSizeFrom: Int?, planSizeTo: Int?): String {
        var freeValue: String?
        var rangeLabel: String?
        val dash: String = resources.getString(R.string.dash_m)
        freeValue = if (planSizeFrom != null && planSizeFrom != 0) {
            "$planSizeFrom " + resources.getString(R.string.sqm_k)
        } else {
            resources.getString(R.string.free_k)
        }
        rangeLabel = if (planSizeTo != null && planSizeTo != 0) {
            "$planSizeTo " + resources.getString(R.string.sqm_k)
        } else {
            resources.getString(R.string.free_k)
        }

        return "$freeValue $dash $rangeLabel"
    }

    private fun setShowMore(showMore: Boolean) {
        if (showMore) {
            binding.imageView.setImageResource(R.drawable.ic_chevron_up)
            binding.sectionLayout.visibility = View.VISIBLE

        } else {
            binding.imageView.setImageResource(R.drawable.ic_chevron_down)
            binding.sectionLayout.visibility = View.GONE
        }
        showingMore = showMore
    }

    override fun doCleanup() {
        binding.infoLayout.setOnClickListener(null)
        super.doCleanup()
    }

    override fun onImageClicked() {
        postPlanImageEvent(planId, binding.priceBlock.imagePager.currentIndex)
    }

    fun toggleShowMore() {
        setShowMore(!showingMore)
    }

    /**
     * Sets the views from the model on each call and applies showMore last, through setShowMore,
     * so the chevron matches the section.
     */
    fun bindPlan(model: DevelopmentPlan, showMore: Boolean) {
        planId = model.id

        binding.contactBlock.bathroomIcon.visibility = View.VISIBLE
        binding.contactBlock.bathroomText.visibility = View.VISIBLE
        binding.contactBlock.bathroomText.text = formatFloatDecimal(model.bathrooms)

        binding.contactBlock.featureIcon.visibility = View.VISIBLE
        binding.contactBlock.featureText.visibility = View.VISIBLE
        binding.contactBlock.featureText.text = "${model.bedrooms}"

        val description = model.description

        if (!isBlankText(description)) {
            binding.titleText.setText(description)
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        // With zero garages nothing is changed here, so the garage views keep whatever visibility
        // they already had.
        if (model.garages > 0) {
            binding.contactBlock.garageIcon.visibility = View.VISIBLE
            binding.contactBlock.garageText.visibility = View.VISIBLE
            binding.contactBlock.garageText.text = "${model.garages}"
        }

        val images = model.images
        if (images != null && images.hasImages()) {
            binding.priceBlock.imagePager.setImages(images.images)
            binding.priceBlock.imagePager.setOnImageClickedListener(this)

            binding.iconImage.visibility = View.VISIBLE
        } else {
            binding.priceBlock.imagePager.setOnImageClickedListener(null)
            binding.priceBlock.imagePager.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
            binding.percentLayout.visibility = View.GONE
        }

        binding.countText.text = model.name

        // Missing bounds are passed as Price.ZERO, and the helper hands its text back through the
        // handler, which writes it to labelText.
        val priceFrom = model.priceFrom ?: Price.ZERO
        val priceTo = model.priceTo ?: Price.ZERO
        DevelopmentPriceHelper.setDevelopmentPrice(priceFrom, priceTo, object : DevelopmentPriceHelper.IViewHandler {
            override fun setText(text: String?) {
                binding.labelText.text = text
            }
        })

        binding.valueText.text = model.propertyType
        binding.priceBlock.priceNote.visibility = View.GONE

        // This reads as (a from size and no to size) or the same size. One size alone shows a
        // single value, neither size hides the footer, and any other mix goes through
        // formatSizeRange. For example, only a to size of 200 gives free_k, dash_m, then "200 "
        // plus sqm_k.
        if (model.hasPlanSizeFrom() && !model.hasPlanSizeTo() || model.hasSamePlanSize()) {
            binding.subtitleText.text = "" + model.planSizeFrom + " " + context.getString(R.string.sqm_k)
        } else if (!model.hasPlanSizeFrom() && !model.hasPlanSizeTo()) {
            binding.footerLayout.visibility = View.GONE
        } else {
            binding.subtitleText.text = formatSizeRange(model.planSizeFrom, model.planSizeTo)
        }

        binding.dividerView.visibility = View.VISIBLE
        // Plot sizes follow the same pattern: a single value when only the lower bound exists or
        // both bounds are equal, a range when either bound exists, and otherwise the divider is
        // hidden.
        if (model.hasPlotSizeFrom() && (!model.hasPlotSizeTo() || model.plotSizeFrom == model.plotSizeTo)) {
            binding.priceText.text = "" + model.plotSizeFrom + " " + context.getString(R.string.sqm_k)
        } else if (model.hasPlotSizeFrom() || model.hasPlotSizeTo()) {
            binding.priceText.text = formatSizeRange(model.plotSizeFrom, model.plotSizeTo)
        } else {
            binding.dividerView.visibility = View.GONE
        }

        if (model.floors != null) {
            binding.badgeText.text = "" + model.floors
            binding.priceText.visibility = View.VISIBLE
        }

        setShowMore(showMore)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach means only cards attached to a window
        // receive GoToPlanImageEvent.
        EventBus.getDefault().register(this)

        binding.infoLayout.setOnClickListener { toggleShowMore() }
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Delivered on the main thread, so the pager can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoToPlanImage(event: GoToPlanImageEvent) {
        if (event.planId == planId) {
            binding.priceBlock.imagePager.showImage(event.imageIndex)
        }
    }
}

// The names this card uses for the views of its included layouts, read from the bindings' fields.
private val IconRowBinding.featureIcon get() = imageView
private val IconRowBinding.featureText get() = textView
private val IconRowBinding.bathroomIcon get() = imageView2
private val IconRowBinding.bathroomText get() = textView2
private val IconRowBinding.garageIcon get() = imageView3
private val IconRowBinding.garageText get() = textView3
private val ImagePagerBinding.priceNote get() = titleView
