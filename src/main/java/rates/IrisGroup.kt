package rates

import com.google.gson.annotations.SerializedName

/**
 * One room type in a stay's rates answer: its title, size and beds, how many of its rows show
 * at first, and its rows of booking options.
 */
data class IrisGroup(
    @SerializedName("localizedTitle") val localizedTitle: String? = null,
    @SerializedName("localizedRoomSize") val localizedRoomSize: String? = null,
    @SerializedName("bedTypes") val bedTypes: List<IrisBedType>? = null,
    @SerializedName("numToDisplay") val numToDisplay: Int? = null,
    @SerializedName("rows") val rows: List<Row> = emptyList(),
) {
    /** One offer of the room (its description) and the providers' booking options for it. */
    data class Row(
        @SerializedName("localizedDescription") val localizedDescription: String? = null,
        @SerializedName("bookingOptions") val bookingOptions: List<IrisRate> = emptyList(),
    )
}
