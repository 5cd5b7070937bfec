/*
 * Lists the page kinds a request can report, each encoded by its camelCase serial name rather than
 * by the constant name.
 */
package app.search.stays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default Json configuration, decoding a string not listed below throws a
 * SerializationException.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.request.PageType")
enum class PageType {
    @SerialName("frontDoor") FRONT_DOOR,
    @SerialName("results") RESULTS,
    @SerialName("details") DETAILS,
    @SerialName("afterClick") AFTER_CLICK,
    /**
     * CITY, REGION and COUNTRY share names with LocationType constants, but the two enums are
     * separate types and their values do not convert into each other.
     */
    @SerialName("city") CITY,
    @SerialName("region") REGION,
    @SerialName("country") COUNTRY,
    @SerialName("route") ROUTE,
    @SerialName("airports") AIRPORTS,
    @SerialName("airlines") AIRLINES,
    @SerialName("bookingBubble") BOOKING_BUBBLE,
    @SerialName("spotlight") SPOTLIGHT,
    @SerialName("weeklyDeals") WEEKLY_DEALS,
    @SerialName("edit") EDIT,
    @SerialName("mix") MIX,
    @SerialName("panel") PANEL
}
