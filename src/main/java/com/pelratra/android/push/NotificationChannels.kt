package com.pelratra.android.push

import android.app.NotificationManager
import android.content.Context
import com.pelratra.android.AppResources

/**
 * The notification channels that the app's notifications are posted to: each has a fixed id, a
 * user-visible name from the resources, and the importance the channel is created with.
 */
enum class NotificationChannels(
    private val channelId: String,
    private val nameResId: Int,
    val importanceLevel: Int,
) {
    CHANNEL_TRIPS("trips", AppResources.StringResources.NOTIFICATION_CHANNEL_TRIPS, NotificationManager.IMPORTANCE_HIGH),
    CHANNEL_OFFERS("offers", AppResources.StringResources.NOTIFICATION_CHANNEL_OFFERS, NotificationManager.IMPORTANCE_DEFAULT),
    CHANNEL_WATCHLIST("watchlist", AppResources.StringResources.NOTIFICATION_CHANNEL_WATCHLIST, NotificationManager.IMPORTANCE_DEFAULT),
    CHANNEL_URGENT("urgent", AppResources.StringResources.NOTIFICATION_CHANNEL_URGENT, NotificationManager.IMPORTANCE_MAX),
    CHANNEL_SWRVE("marketing", AppResources.StringResources.NOTIFICATION_CHANNEL_MARKETING, NotificationManager.IMPORTANCE_DEFAULT);

    fun getId(context: Context): String = channelId

    fun getName(context: Context): String = context.getString(nameResId)
}
