package notifications.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.notification.center.network.response.AccountNotification

/**
 * The account's notification centre entries, as the notifications call answers them.
 */
data class NotificationsResponse(
    @SerializedName("notifications") val notifications: List<AccountNotification> = emptyList(),
)
