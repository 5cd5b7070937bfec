/*
 * Content unit for a text alert: plain and localized text, an optional header, logging actions and
 * a severity level that the AlertLevel extension functions turn into colors and an icon.
 */
package alert

import com.google.gson.annotations.SerializedName
import unit.Content

data class AlertMessageContent(
    @SerializedName(value = "text") val text: String? = null,
    @SerializedName(value = "displayMessageActions") val lannenexActions: AlertMessageActions? = null,
    @SerializedName(value = "localizedText") val localizedText: String? = null,
    @SerializedName(value = "header") val header: Header? = null,
    @SerializedName(value = "messageType") val messageType: AlertLevel? = null
) : Content
