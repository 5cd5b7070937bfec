/*
 * holds the data for a search header as one of five data classes that share a marker interface, so
 * a value typed as SearchHeaderBundle can be any of them. The interface declares no members, so
 * callers must check the concrete class to read fields. Being data classes, each gets equals and
 * copy, so changing one field means copy with that field.
 */
package app.search.headers

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import java.time.LocalDate
import java.time.LocalTime

// search header data, one data class per vertical
interface SearchHeaderBundle {
    /**
     * every field defaults to null, so SearchStaysHeaderBundle() is valid with nothing chosen yet.
     */
    data class SearchStaysHeaderBundle(
        val location: StaysSearchRequestLocation? = null,
        val checkInDate: LocalDate? = null,
        val checkoutDate: LocalDate? = null,
        val searchOptionsText: String? = null,
    ) : SearchHeaderBundle

    /**
     * tabTitleId has no default and must always be passed; each date keeps its flex option in a
     * separate field, so a date may be set while its flex is null.
     */
    data class SearchFlightHeaderBundle(
        val tabTitleId: Int,
        val origin: FlightSearchAirportParams? = null,
        val destination: FlightSearchAirportParams? = null,
        val departureDate: LocalDate? = null,
        val departureFlex: DatePickerFlexibleDateOption? = null,
        val returnDate: LocalDate? = null,
        val returnFlex: DatePickerFlexibleDateOption? = null,
        val travelerText: String? = null,
        val cabinClass: String? = null,
    ) : SearchHeaderBundle

    /**
     * isOneWay is required, but nothing here checks it against dropoffLocation or orders pickup
     * before dropoff.
     */
    data class SearchCarsHeaderBundle(
        val isOneWay: Boolean,
        val pickupLocation: CarSearchLocationParams? = null,
        val pickupLocalDate: LocalDate? = null,
        val pickupLocalTime: LocalTime? = null,
        val dropoffLocation: CarSearchLocationParams? = null,
        val dropoffLocalDate: LocalDate? = null,
        val dropoffLocalTime: LocalTime? = null,
    ) : SearchHeaderBundle

    /**
     * all fields are optional and startDate is not checked against endDate.
     */
    data class SearchPackageHeaderBundle(
        val origin: PackageSearchOriginParams? = null,
        val destination: PackageSearchDestinationParams? = null,
        val startDate: LocalDate? = null,
        val endDate: LocalDate? = null,
        val travelersText: String? = null,
    ) : SearchHeaderBundle

    /**
     * departure date and time are separate fields, so either may be null on its own.
     */
    data class SearchSymeTorHeaderBundle(
        val origin: SymeTorSearchParams? = null,
        val destination: SymeTorSearchParams? = null,
        val departureDate: LocalDate? = null,
        val departureTime: LocalTime? = null,
        val travelersText: String? = null,
    ) : SearchHeaderBundle
}
