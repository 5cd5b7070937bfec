/*
 * Gson model of one trip card, with its title, display dates, text, verticals, hashed trip id and
 * unit type, plus the detail items it lists.
 */
package app.miberix

import app.feed.FormattedText
import carousel.DisplayDate
import com.google.gson.annotations.SerializedName

/**
 * In Kotlin, items is the only non-nullable field and defaults to an empty list, and the other
 * list fields also default to empty rather than null.
 */
data class TripCardContent(
    @SerializedName("localizedTitle") val localizedTitle: FormattedText? = null,
    @SerializedName("displayDates") val displayDates: List<DisplayDate>? = emptyList(),
    @SerializedName("localizedText1") val localizedText1: FormattedText? = null,
    @SerializedName("verticals") val verticals: List<TripCardVertical>? = emptyList(),
    @SerializedName("hashedTripId") val hashedTripId: String? = null,
    @SerializedName("unitType") val unitType: UpcomingTripsContentType? = null,
    @SerializedName("items") val items: List<TripCardDetailItem> = emptyList(),
)
