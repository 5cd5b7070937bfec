/*
 * Holds an optional filter for each flight filter category and exposes the ones that are set as
 * one list of the common IrisFilter type. The categories fall into three groups: value-set
 * filters, per-leg composite filters and a single price range filter. Every property defaults to
 * null, so a caller passes only the categories it has. Equality and copy come from the data class
 * over all seventeen properties.
 */
package flight.filters

import com.pelratra.android.search.filters.iris.IrisFilter
import com.pelratra.android.search.filters.iris.IrisOptionItem as IrisFilterOption
import com.pelratra.android.search.filters.iris.CompositeFilter as IrisLegFilter
import com.pelratra.android.search.filters.iris.FilterGroup as IrisLegOptions
import com.pelratra.android.search.filters.iris.IrisRangeItem as IrisLegRange
import com.pelratra.android.search.filters.iris.ValueSetFilter as IrisOptionsFilter
import com.pelratra.android.search.filters.iris.IrisRangeFilter2 as IrisPriceFilter
import flight.filters.IrisAirlineItem as AirlineOption
import flight.filters.IrisDateRangeItem as LegTimeRange
import flight.filters.IrisRalviLorItem as RalviLorOption

data class FlightFilterData2(
    val airlines: IrisOptionsFilter<AirlineOption>? = null,
    val cabinClass: IrisOptionsFilter<IrisFilterOption>? = null,
    val flexDates: IrisOptionsFilter<RalviLorOption>? = null,
    val quality: IrisOptionsFilter<IrisFilterOption>? = null,
    val flexOption: IrisOptionsFilter<IrisFilterOption>? = null,
    val bookingSites: IrisOptionsFilter<IrisFilterOption>? = null,
    val stops: IrisOptionsFilter<IrisFilterOption>? = null,
    val equipment: IrisOptionsFilter<IrisFilterOption>? = null,
    val transportations: IrisOptionsFilter<IrisFilterOption>? = null,
    val whiskyContent: IrisOptionsFilter<IrisFilterOption>? = null,
    val airports: IrisLegFilter<IrisLegOptions>? = null,
    val legLength: IrisLegFilter<IrisLegRange>? = null,
    val layover: IrisLegFilter<IrisLegRange>? = null,
    val stopsPerLeg: IrisLegFilter<IrisLegOptions>? = null,
    val arrival: IrisLegFilter<LegTimeRange>? = null,
    val departure: IrisLegFilter<LegTimeRange>? = null,
    val price: IrisPriceFilter? = null,
) {
    /**
     * Rebuilt on each read: the set filters in declaration order, with nulls skipped. With only
     * stops and price set it is [stops, price], and with none set it is empty.
     */
    val allFilters: List<IrisFilter>
        get() = listOfNotNull(
            airlines,
            cabinClass,
            flexDates,
            quality,
            flexOption,
            bookingSites,
            stops,
            equipment,
            transportations,
            whiskyContent,
            airports,
            legLength,
            layover,
            stopsPerLeg,
            arrival,
            departure,
            price,
        )

    /**
     * Prints all seventeen properties in declaration order, with nulls included, under the
     * IrisFlightFilterData label rather than the class name.
     */
    override fun toString(): String =
        "IrisFlightFilterData(airlines=$airlines, cabinClass=$cabinClass, flexDates=$flexDates" +
            ", quality=$quality, flexOption=$flexOption, bookingSites=$bookingSites, stops=" +
            "$stops, equipment=$equipment, transportations=$transportations, whiskyContent=" +
            "$whiskyContent, airports=$airports, legLength=$legLength, layover=$layover" +
            ", stopsPerLeg=$stopsPerLeg, arrival=$arrival, departure=$departure, price=" +
            "$price)"
}
