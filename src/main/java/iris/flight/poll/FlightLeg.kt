package iris.flight.poll

import app.search.location.SearchLocation
import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * One leg of a flight poll request: where from, where to, the departure date and the date
 * flexibility keyword ("exact", "plusone", ...), left out of the body when null.
 */
data class FlightLeg(
    @SerializedName("origin")
    val origin: SearchLocation,

    @SerializedName("destination")
    val destination: SearchLocation,

    @SerializedName("date")
    val date: LocalDate,

    @SerializedName("flex")
    val flexType: String? = null,
)
