package verification

import com.google.gson.annotations.SerializedName
import com.pelratra.android.appbase.user.model.Airline
import com.pelratra.android.appbase.user.model.Airport
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.appbase.user.model.HotelChain
import com.pelratra.android.appbase.user.model.Place

/*
 * Answers of the account preference list calls (AccountPreferencesApi). A list the service leaves
 * out reads as empty.
 */

/** Preferred, suggested or avoided airlines. */
data class AirlineResponse(
    @SerializedName("airlines")
    val airlines: List<Airline>?,
)

/** Preferred or suggested secondary airports. */
data class SecondaryAirportsResponse(
    @SerializedName("airports")
    val airports: List<Airport>?,
)

/** Preferred or avoided booking providers. */
data class BookingProvidersResponse(
    @SerializedName("bookingProviders")
    val bookingProviders: List<BookingSite>?,
)

/** The booking providers the user may add (suggested). */
data class BookingProviderSourcesResponse(
    @SerializedName("sources")
    val sources: List<BookingSite>?,
)

/** Preferred, suggested or avoided hotel chains. */
data class HotelChainsResponse(
    @SerializedName("hotelChains")
    val hotelChains: List<HotelChain>?,
)

/** The user's saved places. */
data class PlacesResponse(
    @SerializedName("places")
    val places: List<Place>?,
)
