/*
 * Holds the MoEngage workspace id and the notification icon drawables. The icons default to the
 * bell drawables from the common notification resources.
 */
package com.pelratra.android.notification.moengage

import androidx.annotation.DrawableRes
import com.pelratra.android.notification.common.R

data class MoEngageConfig(
    val workspaceId: String,
    val notification: Notification = Notification(),
) {
    data class Notification(
        @DrawableRes
        val smallIconResId: Int = R.drawable.ic_notification_bell_small,
        @DrawableRes
        val largeIconResId: Int = R.drawable.ic_notification_bell,
    )
}
