/*
 * Builds and reads Android Bundles that record where a location-search screen was opened from: an
 * event object, a vertical, a page type and optional component id, search form type, sub page
 * type, view URI and pre-filled location. Each from* method fixes the values for its screen.
 * Searches that carry params first ask the injected conversion for a location and location type,
 * and the component id util for a form id, then pass everything to createBundle. The get* methods
 * read the same string keys back, and the set* methods return edited copies of an existing bundle.
 * Writers and readers must spell each key identically, or the reader finds nothing under it.
 */
package com.pelratra.android.appbase.tracking.impl

import android.os.Bundle
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.ComponentType
import app.smarty.lannenex.SmartyInputConversion
import app.smarty.lannenex.LannenexSmartyBundle
import app.smarty.lannenex.LannenexSmartyInputData
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultDeserializer
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import explore.search.ExploreTrackingSource
import java.io.Serializable

/**
 * [LannenexBundleFactory] is used to build a [Bundle] containing events and parameters.
 */
class LannenexBundleFactory(
    private val componentIdUtil: ComponentIdUtil,
    private val lannenexSmartyInputConversion: SmartyInputConversion,
) : LannenexSmartyBundle {

    /**
     * Inline forms get page type "results" and front-door forms get "frontdoor". isOrigin picks
     * ORIGIN or DESTINATION, and the caller's pageType is stored as the search form type. For
     * example, isInline=true, isOrigin=false, pageType="p" yields DESTINATION, CARS, "results",
     * form type "p" and the CARS inline component id.
     */
    override fun fromCarSearch(
        isInline: Boolean,
        isOrigin: Boolean,
        pageType: String,
        params: CarSearchLocationParams?,
    ): Bundle {
        val componentId = componentIdUtil.getComponentId(ComponentType.CARS, isInline)
        // The conversion result is used through ?., so when it is null neither pre-filled location
        // key is written.
        val lannenexSmartyInputData = lannenexSmartyInputConversion.createLannenexCarSmartyInputData(params)
        return createBundle(
            eventObject = if (isOrigin) ExploreTrackingSource.ORIGIN else ExploreTrackingSource.DESTINATION,
            vertical = Vertical.CARS,
            pageType = if (isInline) "results" else "frontdoor",
            formId = componentId,
            formPageType = pageType,
            preFilledLocation = lannenexSmartyInputData?.location,
            preFilledLocationType = lannenexSmartyInputData?.locationType
        )
    }

    /**
     * Stays always record DESTINATION and no search form type. pinnedStayId only feeds the
     * location conversion and is not stored as its own key.
     */
    override fun fromStaysSearch(isInline: Boolean, params: StaysSearchRequestLocation?, pinnedStayId: String?): Bundle {
        val componentId = componentIdUtil.getComponentId(ComponentType.HOTELS, isInline)
        val lannenexSmartyInputData = lannenexSmartyInputConversion.createLannenexStaySmartyInputData(params, pinnedStayId)
        return createBundle(
            eventObject = ExploreTrackingSource.DESTINATION,
            vertical = Vertical.HOTELS,
            pageType = if (isInline) "results" else "frontdoor",
            formId = componentId,
            preFilledLocation = lannenexSmartyInputData?.location,
            preFilledLocationType = lannenexSmartyInputData?.locationType
        )
    }

    /**
     * Follows the same rules as fromCarSearch, but with FLIGHTS for both the component type and
     * the vertical.
     */
    override fun fromFlightSearch(
        isInline: Boolean,
        isOrigin: Boolean,
        pageType: String,
        params: FlightSearchAirportParams?,
    ): Bundle {
        val componentId = componentIdUtil.getComponentId(ComponentType.FLIGHTS, isInline)
        val lannenexSmartyInputData = lannenexSmartyInputConversion.createLannenexFlightSmartyInputData(params)
        return createBundle(
            eventObject = if (isOrigin) ExploreTrackingSource.ORIGIN else ExploreTrackingSource.DESTINATION,
            vertical = Vertical.FLIGHTS,
            pageType = if (isInline) "results" else "frontdoor",
            formId = componentId,
            formPageType = pageType,
            preFilledLocation = lannenexSmartyInputData?.location,
            preFilledLocationType = lannenexSmartyInputData?.locationType
        )
    }

    override fun fromPackageSearch(isOrigin: Boolean, originParams: PackageSearchOriginParams?, destinationParams: PackageSearchDestinationParams?): Bundle {
        // Packages are only built with page type "frontdoor", so the component id is always
        // requested as non-inline.
        val componentId = componentIdUtil.getComponentId(ComponentType.PACKAGES, false)
        // Origin params are used whenever they are non-null, whatever isOrigin says. Destination
        // params are converted only when originParams is null, even if they are null too.
        val lannenexSmartyInputData = if (originParams != null) {
            lannenexSmartyInputConversion.createLannenexPackageSmartyInputData(originParams)
        } else {
            lannenexSmartyInputConversion.createLannenexPackageSmartyInputData(destinationParams)
        }
        return createBundle(
            eventObject = if (isOrigin) ExploreTrackingSource.ORIGIN else ExploreTrackingSource.DESTINATION,
            vertical = Vertical.PACKAGES,
            pageType = "frontdoor",
            formId = componentId,
            preFilledLocation = lannenexSmartyInputData?.location,
            preFilledLocationType = lannenexSmartyInputData?.locationType
        )
    }

    /**
     * Flight tracker bundles carry no form id or location, only event object, vertical, page type
     * and sub page type.
     */
    override fun fromFlightTrackerSearchByRouteOrigin(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.ORIGIN,
        vertical = Vertical.FLIGHT_TRACKER,
        pageType = "frontdoor",
        subPageType = "byroute",
    )

    override fun fromFlightTrackerSearchByRouteDestination(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.DESTINATION,
        vertical = Vertical.FLIGHT_TRACKER,
        pageType = "frontdoor",
        subPageType = "byroute",
    )

    /**
     * This bundle and fromFlightTrackerSearchByRouteAirlines both use AIRLINES, so only the sub
     * page type, "byflight" versus "byroute", tells them apart.
     */
    override fun fromFlightTrackerSearchByFlight(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.AIRLINES,
        vertical = Vertical.FLIGHT_TRACKER,
        pageType = "frontdoor",
        subPageType = "byflight",
    )

    override fun fromFlightTrackerSearchByRouteAirlines(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.AIRLINES,
        vertical = Vertical.FLIGHT_TRACKER,
        pageType = "frontdoor",
        subPageType = "byroute",
    )

    /**
     * Schedule search is the only flight tracker bundle using AIRPORT, paired with sub page type
     * "schedule".
     */
    override fun fromFlightTrackerSearchBySchedule(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.AIRPORT,
        vertical = Vertical.FLIGHT_TRACKER,
        pageType = "frontdoor",
        subPageType = "schedule",
    )

    override fun fromExplore(originAirportCode: String?): Bundle {
        // The input is built here rather than through the conversion. A non-null code is paired
        // with the AIRPORT location type key, while a null code leaves both pre-filled keys out of
        // the bundle.
        val lannenexSmartyInputData = originAirportCode?.let { LannenexSmartyInputData(originAirportCode, SmartyResultDeserializer.LocationType.AIRPORT.locationTypeApiKey) }
        return createBundle(
            eventObject = ExploreTrackingSource.ORIGIN,
            vertical = Vertical.EXPLORE,
            pageType = "frontdoor",
            preFilledLocation = lannenexSmartyInputData?.location,
            preFilledLocationType = lannenexSmartyInputData?.locationType
        )
    }

    /**
     * This and the following fixed bundles up to fromCreateTripDestination, except
     * fromFilterStaysLocation, hold only event object, vertical and page type.
     */
    override fun fromExplorePromo(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.HOME_AIRPORT,
        vertical = Vertical.EXPLORE,
        pageType = "frontdoor",
    )

    /**
     * Profile bundles share page type "preferences" and differ only in event object.
     */
    override fun fromPreferedAirlines(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.AIRLINES,
        vertical = Vertical.PROFILE,
        pageType = "preferences",
    )

    override fun fromPreferedAirports(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.HOME_AIRPORT,
        vertical = Vertical.PROFILE,
        pageType = "preferences",
    )

    override fun fromProfileDestination(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.DESTINATION,
        vertical = Vertical.PROFILE,
        pageType = "preferences",
    )

    override fun fromProfileOrigin(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.ORIGIN,
        vertical = Vertical.PROFILE,
        pageType = "preferences",
    )

    override fun fromFilterHotelNameBrands(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.FILTER_BRAND,
        vertical = Vertical.HOTELS,
        pageType = "results",
    )

    /**
     * Passes null as the pinned stay id, unlike fromStaysSearch, and records FILTER_HOTEL on the
     * HOTELS results page without a component id.
     */
    override fun fromFilterStaysLocation(params: StaysSearchRequestLocation?): Bundle {
        val lannenexSmartyInputData = lannenexSmartyInputConversion.createLannenexStaySmartyInputData(params, null)
        return createBundle(
            eventObject = ExploreTrackingSource.FILTER_HOTEL,
            vertical = Vertical.HOTELS,
            pageType = "results",
            preFilledLocation = lannenexSmartyInputData?.location,
            preFilledLocationType = lannenexSmartyInputData?.locationType
        )
    }

    /**
     * Trip bundles all use page type "trip" under the TRIPS vertical.
     */
    override fun fromTripEventAirport(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.AIRPORT,
        vertical = Vertical.TRIPS,
        pageType = "trip",
    )

    override fun fromTripEventAirline(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.AIRLINES,
        vertical = Vertical.TRIPS,
        pageType = "trip",
    )

    override fun fromCreateTripDestination(): Bundle = createBundle(
        eventObject = ExploreTrackingSource.DESTINATION,
        vertical = Vertical.TRIPS,
        pageType = "trip",
    )

    /**
     * fromUnknownVertical writes no event object, so this wrapper adds DESTINATION to the bundle
     * it returns.
     */
    override fun fromUnknownVerticalDestination(viewUri: String): Bundle = fromUnknownVertical(viewUri).apply {
        putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", ExploreTrackingSource.DESTINATION)
    }

    override fun fromUnknownVerticalOrigin(viewUri: String): Bundle = fromUnknownVertical(viewUri).apply {
        putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", ExploreTrackingSource.ORIGIN)
    }

    /**
     * Skips createBundle because it must store the view URI; this is the only writer of the URI
     * key. Both page type and sub page type are fixed to "unknown".
     */
    private fun fromUnknownVertical(viewUri: String): Bundle = Bundle().apply {
        putSerializable("LannenexIntent.EXTRA_LANNENEX_VERTICAL", Vertical.UNKNOWN)
        putString("LannenexIntent.EXTRA_LANNENEX_PAGE_TYPE", "unknown")
        putString("LannenexIntent.EXTRA_LANNENEX_SUB_PAGE_TYPE", "unknown")
        putString("LannenexIntent.EXTRA_LANNENEX_URI", viewUri)
    }

    /**
     * Writes every bundle except the unknown-vertical ones. The three required values are always
     * written. Each optional value is written only when non-null, so a reader gets null for an
     * absent one rather than an empty string.
     */
    private fun createBundle(
        eventObject: Serializable,
        vertical: Serializable,
        pageType: String,
        formId: String? = null,
        formPageType: String? = null,
        subPageType: String? = null,
        preFilledLocation: String? = null,
        preFilledLocationType: String? = null,
    ): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", eventObject)
        bundle.putSerializable("LannenexIntent.EXTRA_LANNENEX_VERTICAL", vertical)
        bundle.putString("LannenexIntent.EXTRA_LANNENEX_PAGE_TYPE", pageType)
        formId?.let { bundle.putString("LannenexIntent.EXTRA_LANNENEX_COMPONENT_ID", formId) }
        formPageType?.let { bundle.putString("LannenexIntent.EXTRA_LANNENEX_SEARCH_FORM_TYPE", formPageType) }
        subPageType?.let { bundle.putString("LannenexIntent.EXTRA_LANNENEX_SUB_PAGE_TYPE", subPageType) }
        preFilledLocation?.let { bundle.putString("LannenexIntent.EXTRA_LANNENEX_PRE_FILLED_LOCATION", preFilledLocation) }
        preFilledLocationType?.let { bundle.putString("LannenexIntent.EXTRA_LANNENEX_PRE_FILLED_LOCATION_TYPE", preFilledLocationType) }
        return bundle
    }

    /**
     * Uses a safe cast, returning null when the key is missing or holds something other than an
     * ExploreTrackingSource.
     */
    override fun getEventObject(bundle: Bundle): ExploreTrackingSource? =
        bundle.getSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT") as? ExploreTrackingSource

    /**
     * Uses a hard cast, so the bundle must hold a Vertical under this key. Every bundle built in
     * this class does.
     */
    override fun getVertical(bundle: Bundle): Vertical = bundle.getSerializable("LannenexIntent.EXTRA_LANNENEX_VERTICAL") as Vertical

    /**
     * A missing page type reads as an empty string instead of null.
     */
    override fun getPageType(bundle: Bundle): String = bundle.getString("LannenexIntent.EXTRA_LANNENEX_PAGE_TYPE").orEmpty()

    override fun getSearchFormType(bundle: Bundle): String? = bundle.getString("LannenexIntent.EXTRA_LANNENEX_SEARCH_FORM_TYPE")

    override fun getSubPageType(bundle: Bundle): String? = bundle.getString("LannenexIntent.EXTRA_LANNENEX_SUB_PAGE_TYPE")

    override fun getComponentId(bundle: Bundle): String? = bundle.getString("LannenexIntent.EXTRA_LANNENEX_COMPONENT_ID")

    override fun getViewUri(bundle: Bundle): String? = bundle.getString("LannenexIntent.EXTRA_LANNENEX_URI")

    override fun getPreFilledLocation(bundle: Bundle): String? = bundle.getString("LannenexIntent.EXTRA_LANNENEX_PRE_FILLED_LOCATION")

    override fun getPreFilledLocationType(bundle: Bundle): String? = bundle.getString("LannenexIntent.EXTRA_LANNENEX_PRE_FILLED_LOCATION_TYPE")

    /**
     * Returns a new Bundle built from the given one with the search form type replaced, leaving
     * the argument unchanged.
     */
    override fun setFormPageType(bundle: Bundle, pageType: String): Bundle = Bundle(bundle).apply {
        putSerializable("LannenexIntent.EXTRA_LANNENEX_SEARCH_FORM_TYPE", pageType)
    }

    /**
     * Replaces only the event object on the copy; vertical, page type and every other key stay as
     * they were.
     */
    override fun setEventAsOrigin(bundle: Bundle): Bundle = Bundle(bundle).apply {
        putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", ExploreTrackingSource.ORIGIN)
    }

    override fun setEventAsDestination(bundle: Bundle): Bundle = Bundle(bundle).apply {
        putSerializable("LannenexIntent.EXTRA_LANNENEX_EVENT_OBJECT", ExploreTrackingSource.DESTINATION)
    }
}
