package com.pelratra.android.notification.center.ui.accountnotificationsadapter

import android.content.Context
import android.text.format.DateUtils
import com.pelratra.android.notification.center.R
import com.pelratra.android.notification.center.network.response.AccountNotification
import java.time.OffsetDateTime

/**
 * What one row of the notification centre shows: the type caption in the colour the service
 * names, title, content, the time since it was created, and the unread mark and background.
 */
class AccountNotificationItemModel(context: Context, notification: AccountNotification) {

    val title: String? = notification.localizedTitle
    val titleVisible: Boolean = !title.isNullOrEmpty()

    val caption: String? = notification.localizedTypeTitle
    val captionVisible: Boolean = !caption.isNullOrEmpty()

    /** The app colour the service names ("foreground-negative-default" or "foreground_negative_default"); null when unknown. */
    val captionColor: Int? = notification.typeTitleTextColor
        ?.let { context.resources.getIdentifier(it.replace('-', '_'), "color", context.packageName) }
        ?.takeIf { it != 0 }

    val description: String? = notification.localizedContent
    val descriptionVisible: Boolean = !description.isNullOrEmpty()

    /** "5 minutes ago" and the like; the text as sent when it is no ISO-8601 date-time. */
    val time: String? = notification.createdOn.let { createdOn ->
        runCatching {
            DateUtils.getRelativeTimeSpanString(
                OffsetDateTime.parse(createdOn).toInstant().toEpochMilli(),
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
            ).toString()
        }.getOrDefault(createdOn)
    }
    val timeVisible: Boolean = !time.isNullOrEmpty()

    val unreadIconVisible: Boolean = notification.isRead != true

    val background: Int = if (unreadIconVisible) R.color.background_alt_accent else R.color.elevation_app_content
}
