package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.binding.NotificationTileBinding
import com.seltazo.core.models.homeFeed.NotificationSearchResult
import com.seltazo.view.impl.BindingCardView
import java.text.DateFormat

/**
 * Stand-in, written from its callers: the tile of one alert notification (notification_tile,
 * NotificationTileBinding). NotificationListingViewHolder binds a NotificationSearchResult to it.
 */
class NotificationListingTileView(context: Context, attrs: AttributeSet?) : BindingCardView<NotificationTileBinding>(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = NotificationTileBinding.bind(this)
    }

    fun bindNotification(notification: NotificationSearchResult) {
        binding.captionText.text = notification.notifyText
        binding.priceText.text = notification.price
        binding.locationText.text = notification.area
        binding.dateText.text = notification.created?.let { DateFormat.getDateInstance().format(it) }
        // The badge marks a notification not read yet.
        binding.badgeImage.visibility = if (notification.read == true) View.GONE else View.VISIBLE
        binding.photoImage.loadImage(notification.imageUrl)
    }
}
