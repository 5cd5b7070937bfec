/*
 * Gson model of one entry inside a trip card, where TripCardType names its kind and image, dates,
 * badge, actions, flight legs and localized text are optional content.
 */
package app.miberix

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import carousel.Badge
import carousel.DisplayDate
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.DynamicActions

/**
 * numLegs is a separate nullable value that this class does not derive from flightLegs, and the
 * list fields default to empty lists.
 */
data class TripCardDetailItem(
    @SerializedName("type") val type: TripCardType? = null,
    @SerializedName("image") val image: UnitImage? = null,
    @SerializedName("displayDates") val displayDates: List<DisplayDate>? = emptyList(),
    @SerializedName("badge1") val badge1: Badge? = null,
    @SerializedName("actions") val actions: DynamicActions? = null,
    @SerializedName("flightLegs") val flightLegs: List<UpComingTripsFlightLeg>? = emptyList(),
    @SerializedName("numLegs") val numLegs: Int? = null,
    @SerializedName("localizedTitle") val localizedTitle: FormattedText? = null,
    @SerializedName("localizedText1") val localizedText1: FormattedText? = null,
)
