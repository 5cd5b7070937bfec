/*
 * Packs and unpacks the tracking extras passed to the location search. A screen builds a Bundle
 * with one of the from* factories, picked by the entry point it opens from. The location search
 * then reads each value back with a get* accessor. The set* methods change an existing bundle's
 * form page type or its origin or destination role, and return a Bundle.
 */
package app.smarty.lannenex

import android.os.Bundle
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import explore.search.ExploreTrackingSource

/**
 * Builds and reads the tracking extras that a screen hands to the location search (smarty): where
 * the search was opened from, for which vertical, and the location it was pre-filled with.
 */
interface LannenexSmartyBundle {
    /**
     * The car and flight factories have the same shape, with an inline flag, an origin flag and a
     * page type; only the type of their params differs.
     */
    fun fromCarSearch(isInline: Boolean, isOrigin: Boolean, pageType: String, params: CarSearchLocationParams?): Bundle
    fun fromStaysSearch(isInline: Boolean, params: StaysSearchRequestLocation?, pinnedStayId: String?): Bundle
    fun fromFlightSearch(isInline: Boolean, isOrigin: Boolean, pageType: String, params: FlightSearchAirportParams?): Bundle
    /**
     * Takes both origin and destination params alongside isOrigin, but no inline flag or page
     * type, unlike the car and flight factories.
     */
    fun fromPackageSearch(isOrigin: Boolean, originParams: PackageSearchOriginParams?, destinationParams: PackageSearchDestinationParams?): Bundle
    /**
     * Like the profile, filter and trip factories further down, the flight tracker factories take
     * no arguments, so the method called is their only input.
     */
    fun fromFlightTrackerSearchByRouteOrigin(): Bundle
    fun fromFlightTrackerSearchByRouteDestination(): Bundle
    fun fromFlightTrackerSearchByFlight(): Bundle
    fun fromFlightTrackerSearchByRouteAirlines(): Bundle
    fun fromFlightTrackerSearchBySchedule(): Bundle
    fun fromExplore(originAirportCode: String?): Bundle
    fun fromExplorePromo(): Bundle
    fun fromPreferedAirlines(): Bundle
    fun fromPreferedAirports(): Bundle
    fun fromProfileDestination(): Bundle
    fun fromProfileOrigin(): Bundle
    fun fromFilterHotelNameBrands(): Bundle
    fun fromFilterStaysLocation(params: StaysSearchRequestLocation?): Bundle
    fun fromTripEventAirport(): Bundle
    fun fromTripEventAirline(): Bundle
    fun fromCreateTripDestination(): Bundle
    /**
     * The unknown-vertical factories take only the caller's viewUri, once for the destination and
     * once for the origin.
     */
    fun fromUnknownVerticalDestination(viewUri: String): Bundle
    fun fromUnknownVerticalOrigin(viewUri: String): Bundle
    fun getEventObject(bundle: Bundle): ExploreTrackingSource?
    fun getVertical(bundle: Bundle): Vertical
    /**
     * getPageType is declared non-null, while the form type, sub-page type, component id, view URI
     * and pre-filled location getters may return null.
     */
    fun getPageType(bundle: Bundle): String
    fun getSearchFormType(bundle: Bundle): String?
    fun getSubPageType(bundle: Bundle): String?
    fun getComponentId(bundle: Bundle): String?
    fun getViewUri(bundle: Bundle): String?
    fun getPreFilledLocation(bundle: Bundle): String?
    fun getPreFilledLocationType(bundle: Bundle): String?
    fun setFormPageType(bundle: Bundle, pageType: String): Bundle
    /**
     * Both event setters take and return a Bundle, so they can be called straight on the result of
     * a from* factory.
     */
    fun setEventAsOrigin(bundle: Bundle): Bundle
    fun setEventAsDestination(bundle: Bundle): Bundle
}
