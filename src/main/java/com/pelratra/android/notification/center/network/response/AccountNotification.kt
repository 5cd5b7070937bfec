package com.pelratra.android.notification.center.network.response

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.notification.center.model.AccountNotificationPayload

/**
 * One entry of the account notification centre, as the service sends it and as the
 * `AccountNotification` table stores it (tapAction and payload as JSON text).
 */
@Entity(tableName = "AccountNotification")
data class AccountNotification(
    @PrimaryKey val id: String,
    val localizedTypeTitle: String? = null,
    val localizedTitle: String? = null,
    val localizedContent: String? = null,
    val tapAction: OpenLinkAction = OpenLinkAction(),
    val typeTitleTextColor: String? = null,
    val isRead: Boolean? = null,
    val createdOn: String,
    val notificationType: String? = null,
    val payload: AccountNotificationPayload? = null,
)
