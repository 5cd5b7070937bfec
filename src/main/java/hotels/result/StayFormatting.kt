package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class StayFormatting {
    /**
     * The stay is shown on the map
     */
    @SerialName("showOnMap")
    SHOW_ON_MAP,

    /**
     * The stay has a pinned private rate
     */
    @SerialName("pinnedPrivateRate")
    PINNED_PRIVATE_RATE,

    /**
     * Marks a stay as the result of a hotel-specific search
     */
    @SerialName("hotelSpecificSearch")
    HOTEL_SPECIFIC_SEARCH,
}
