package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.service.NotificationService
import app.ui.binding.NotificationTileBinding
import com.seltazo.core.models.homeFeed.NotificationSearchResult
import com.seltazo.view.impl.BindingCardView
import java.text.DateFormat

/**
 * Tile of one alert notification (gap: written from its callers, NotificationListingViewHolder and
 * the notification adapters). Shows the notification text, the listing photo, price, area and date;
 * the badge marks a notification not yet read. A tap opens its listing.
 */
class NotificationListingTileView(context: Context, attrs: AttributeSet?) : BindingCardView<NotificationTileBinding>(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = NotificationTileBinding.bind(this)
    }

    fun bindNotification(notification: NotificationSearchResult) {
        binding.headlineText.text = notification.notifyText
        binding.priceText.text = notification.price
        binding.locationText.text = notification.area
        binding.dateText.text = notification.created?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }
        binding.badgeImage.visibility = if (notification.read == true) View.GONE else View.VISIBLE
        binding.photoImage.loadImage(notification.imageUrl)
        // A tap opens the notification's listing and marks it read, as a tapped push message does.
        setOnClickListener {
            notification.read = true
            binding.badgeImage.visibility = View.GONE
            NotificationService.buildIntent(context, notification.listingNumber, notification.url, notification.id.toString())
                ?.let { context.startActivity(it) }
        }
    }
}
