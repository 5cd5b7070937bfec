/*
 * Gson-mapped result models sit under a sealed interface, with Flights and Stays implementing it.
 * Every field is nullable and defaults to null, so a JSON key that is absent leaves its field
 * null. The shared fields (type, the two prices, creationDate) are declared again in each class
 * rather than on the interface, so code reading them must first cast to a concrete class.
 */
package carousel

import alert.DisplayPrice
import com.google.gson.annotations.SerializedName
import app.lorrazo.content.UnitImage
import app.feed.FormattedText

/**
 * Being sealed, a when over ResultItem needs no else branch once every implementing class is
 * handled.
 */
sealed interface ResultItem {
    /**
     * flightLegs can be null as well as empty, so readers must handle both cases.
     */
    data class Flights(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("oldDisplayPrice")
        val oldDisplayPrice: DisplayPrice? = null,
        @SerializedName("displayPrice")
        val displayPrice: DisplayPrice? = null,
        @SerializedName("creationDate")
        val creationDate: Long? = null,
        @SerializedName("flightLegs")
        val flightLegs: List<ActivitiesFlightLegs>? = null
    ) : ResultItem

    // Nested here but not a ResultItem itself.
    data class Cars(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("oldDisplayPrice")
        val oldDisplayPrice: DisplayPrice? = null,
        @SerializedName("displayPrice")
        val displayPrice: DisplayPrice? = null,
        @SerializedName("creationDate")
        val creationDate: Long? = null,
        @SerializedName("carImage")
        val carImage: UnitImage? = null,
        @SerializedName("localizedTitle")
        val localizedTitle: FormattedText? = null,
        @SerializedName("localizedText1")
        val localizedText1: FormattedText? = null
    )

    /**
     * Stays adds a second text line, localizedText2, beyond the fields Cars holds.
     */
    data class Stays(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("oldDisplayPrice")
        val oldDisplayPrice: DisplayPrice? = null,
        @SerializedName("displayPrice")
        val displayPrice: DisplayPrice? = null,
        @SerializedName("creationDate")
        val creationDate: Long? = null,
        @SerializedName("hotelImage")
        val hotelImage: UnitImage? = null,
        @SerializedName("localizedTitle")
        val localizedTitle: FormattedText? = null,
        @SerializedName("localizedText1")
        val localizedText1: FormattedText? = null,
        @SerializedName("localizedText2")
        val localizedText2: FormattedText? = null
    ) : ResultItem
}
