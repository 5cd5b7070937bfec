/*
 * Builds an IrisLink in two passes. A private Gson first parses the whole object to learn
 * linkActionParametersType. The raw linkActionParameters element is then parsed again into the
 * concrete LinkActionParameters class that type selects. The result copies the first pass's fields
 * and adds those typed parameters. The private Gson carries the FlightLeg and LocalDate adapters,
 * so legs and dates nested in the parameters decode correctly. The passed-in context is not used.
 */
package com.pelratra.android.core

import app.syrivia.AddToWishlistParams
import app.syrivia.CarSearchParameters
import app.syrivia.DeletePriceAlertParameters
import app.syrivia.ExploreLinkParameters
import app.syrivia.FlightSearchParameters
import app.syrivia.FlightSearchParameters.FlightLeg
import app.syrivia.HotelSearchParameters
import app.syrivia.LinkActionParameters
import app.syrivia.PackageSearchParameters
import app.syrivia.ScreenLinkParameters
import app.syrivia.SearchFormWithOptions
import app.syrivia.SearchOptions
import app.syrivia.ShowMapParameters
import app.syrivia.TitledLinkParameters
import app.search.location.IrisLink
import app.search.location.LinkActionParametersType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.lang.reflect.Type
import java.time.LocalDate

/**
 * Helper class to deserialize [IrisLink]s. Performs the logic required to decide which class implementation
 * of [LinkActionParameters] to deserialize to based on the [LinkActionParametersType].
 *
 */
class IrisLinkJsonDeserializer : JsonDeserializer<IrisLink> {
    /**
     * This deserializer is not registered on this instance, so fromJson for IrisLink below uses
     * Gson's reflective parsing and does not call back into deserialize.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(FlightLeg::class.java, IrisFlightLegJsonDeserializer())
        .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IrisLink {
        // First pass. It supplies the type used for dispatch and every field of the result except
        // the typed parameters.
        val link = gson.fromJson(json, IrisLink::class.java)
        // Stays null for any type not listed below, and when the type is missing, so those links
        // carry no typed parameters.
        var actionParameters: LinkActionParameters? = null
        // Kept as raw JSON so it can be decoded again into the chosen class. It is null when the
        // key is absent.
        val params = json.asJsonObject.get("linkActionParameters")
        when (link?.linkActionParametersType) {
            // In the direct cases, fromJson on a null element returns null, so a missing
            // parameters key leaves actionParameters null.
            LinkActionParametersType.SEARCH_FORM_FLIGHTS -> actionParameters = gson.fromJson(
                params,
                FlightSearchParameters::class.java,
            )
            LinkActionParametersType.SEARCH_FORM_HOTELS -> actionParameters = gson.fromJson(
                params,
                HotelSearchParameters::class.java,
            )
            LinkActionParametersType.SEARCH_FORM_CARS -> actionParameters = gson.fromJson(
                params,
                CarSearchParameters::class.java,
            )
            LinkActionParametersType.SEARCH_FORM_PACKAGES -> actionParameters = gson.fromJson(
                params,
                PackageSearchParameters::class.java,
            )
            // The three wrapper types need an object with searchForm and options children, for
            // example {"searchForm":{...},"options":{...}}, which becomes
            // SearchFormWithOptions(HotelSearchParameters, SearchOptions). asJsonObject throws if
            // params is absent or not an object.
            LinkActionParametersType.HOTEL_SEARCH_PARAMETERS -> actionParameters =
                SearchFormWithOptions(
                    gson.fromJson(params.asJsonObject.get("searchForm"), HotelSearchParameters::class.java),
                    gson.fromJson(params.asJsonObject.get("options"), SearchOptions::class.java),
                )
            LinkActionParametersType.CAR_SEARCH_PARAMETERS -> actionParameters = SearchFormWithOptions(
                gson.fromJson(params.asJsonObject.get("searchForm"), CarSearchParameters::class.java),
                gson.fromJson(params.asJsonObject.get("options"), SearchOptions::class.java),
            )
            // Flight forms decode their legs through the IrisFlightLegJsonDeserializer registered
            // above.
            LinkActionParametersType.FLIGHT_SEARCH_PARAMETERS -> actionParameters = SearchFormWithOptions(
                gson.fromJson(params.asJsonObject.get("searchForm"), FlightSearchParameters::class.java),
                gson.fromJson(params.asJsonObject.get("options"), SearchOptions::class.java),
            )
            // The screen, door, map, explore, wishlist and delete-alert types each map to a single
            // parameter class.
            LinkActionParametersType.SHOW_SCREEN_PARAMETERS -> actionParameters = gson.fromJson(
                params,
                ScreenLinkParameters::class.java,
            )
            LinkActionParametersType.UNLOCK_DOOR_PARAMETERS -> actionParameters = gson.fromJson(
                params,
                TitledLinkParameters::class.java,
            )
            LinkActionParametersType.SHOW_MAP_PARAMETERS -> actionParameters = gson.fromJson(
                params,
                ShowMapParameters::class.java,
            )
            LinkActionParametersType.EXPLORE_SEARCH_PARAMETERS -> actionParameters = gson.fromJson(
                params,
                ExploreLinkParameters::class.java,
            )
            LinkActionParametersType.SAVE_WISHLIST_ITEM_PARAMETERS -> actionParameters = gson.fromJson(
                params,
                AddToWishlistParams::class.java,
            )
            // Exact price alerts reuse the search parameter class of their product, so a flight
            // alert decodes exactly like SEARCH_FORM_FLIGHTS.
            LinkActionParametersType.CREATE_EXACT_FLIGHT_PRICE_ALERT_PARAMETERS -> actionParameters =
                gson.fromJson(params, FlightSearchParameters::class.java)

            LinkActionParametersType.CREATE_EXACT_HOTEL_PRICE_ALERT_PARAMETERS -> actionParameters =
                gson.fromJson(params, HotelSearchParameters::class.java)

            LinkActionParametersType.CREATE_EXACT_CAR_PRICE_ALERT_PARAMETERS -> actionParameters =
                gson.fromJson(
                    params,
                    CarSearchParameters::class.java,
                )

            LinkActionParametersType.DELETE_PRICE_ALERT_PARAMETERS -> actionParameters = gson.fromJson(
                params,
                DeletePriceAlertParameters::class.java,
            )

            else -> {}
        }
        // A new IrisLink is built instead of changing link. The first pass's actionParameters is
        // passed on unchanged next to the typed value from the dispatch.
        return IrisLink(
            link.url,
            link.linkAction,
            link.localizedText,
            link.actionParameters,
            link.linkActionParametersType,
            actionParameters,
            link.linkTarget,
        )
    }
}
