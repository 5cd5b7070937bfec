/*
 * Reopens a recent search from an open-link action. The link parameters pick a flight, stay, car
 * or package flow, and the request is saved through the persistBeforeSearch helpers with
 * ElvaVoRequestHandler. An intent to that flow's results screen is then started. If a stay or
 * package request cannot be built, the user lands on the front door form with an error message
 * instead.
 */
package app.lorrazo.deeplink

import android.content.Context
import android.content.Intent
import app.syrivia.CarSearchParameters
import app.syrivia.FlightSearchParameters
import app.syrivia.HotelSearchParameters
import app.syrivia.LinkActionParameters
import app.syrivia.PackageSearchParameters
import app.flight.deeplink.FlightIntentsFactory
import app.packagesearch.persistBeforeSearch as persistPackageBeforeSearch
import app.search.location.LinkAction
import com.pelratra.android.AppResources
import com.pelratra.android.lorrazo.actions.DynamicUnitAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.UnitAction
import com.pelratra.android.frontdoor.FrontDoorIntentBuilder2
import com.pelratra.android.frontdoor.SearchState
import com.pelratra.android.search.cars.linking.CarIntentsFactory
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.elvavo.model.car.persistBeforeSearch as persistCarBeforeSearch
import com.pelratra.android.elvavo.model.flight.persistBeforeSearch as persistFlightBeforeSearch
import com.pelratra.android.elvavo.model.hotel.persistBeforeSearch as persistHotelBeforeSearch
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import deeplink.packages.PackageDeepLinkIntentsFactory
import requestmapper.toSearchRequest
import search.requestmapper.toSearchRequest

class RecentSearchDeeplinkHandler(
    private val flightIntentsFactory: FlightIntentsFactory,
    private val stayIntentsFactory: StaysSearchIntentFactory,
    private val carIntentsFactory: CarIntentsFactory,
    private val packageIntentsFactory: PackageDeepLinkIntentsFactory,
    private val frontDoorIntentFactory: FrontDoorIntentBuilder2,
    private val staysSearchParamsManager: ElvaVoRequestHandler
) : DeeplinkActionHandler {
    
    /**
     * Returns the intent to start, or null for parameter types outside the four search kinds; each
     * branch persists its request before building the intent.
     */
    private fun createSearchResultsIntent(params: LinkActionParameters, context: Context): Intent? {
        return when (params) {
            is FlightSearchParameters -> {
                val searchRequest = params.toSearchRequest()
                // Only NONSTOP maps to the nonstop filter; every other stops value maps to ANY.
                val stopsFilterType = if (params.stops == FlightSearchParameters.Stops.NONSTOP) {
                    StopsFilterType.NONSTOP
                } else {
                    StopsFilterType.ANY
                }
                val carryOnBags = params.carryOnBags
                val checkedBags = params.checkedBags
                // The stops filter and the bag counts are passed only to the persist call, not to
                // the intent factory below.
                searchRequest.persistFlightBeforeSearch(context, staysSearchParamsManager, stopsFilterType, carryOnBags, checkedBags)
                flightIntentsFactory.newIntentToFlightSearch(context, searchRequest)
            }
            
            is HotelSearchParameters -> {
                // This mapping may return null. Persisting is then skipped, and the null case
                // selects the front door branch below.
                val searchRequest = params.toSearchRequest()
                searchRequest?.persistHotelBeforeSearch(context, staysSearchParamsManager)
                if (searchRequest == null) {
                    frontDoorIntentFactory.buildIntent(
                        context = context,
                        request = SearchState.SearchFormState.StaysSearchFormState(
                            context.getString(AppResources.StringResources.HOTEL_SEARCH_PARAMS_ERROR)
                        )
                    )
                } else {
                    // The factory returns a pair; only its first element is used as the intent.
                    stayIntentsFactory.newIntentToStaysSearch(context, searchRequest).first
                }
            }
            
            is CarSearchParameters -> {
                // Car and flight mappings are used without null checks, unlike stays and packages.
                val searchRequest = params.toSearchRequest()
                searchRequest.persistCarBeforeSearch(context, staysSearchParamsManager)
                carIntentsFactory.newIntentToCarsSearch(context, searchRequest)
            }
            
            is PackageSearchParameters -> {
                val searchRequest = params.toSearchRequest()
                searchRequest?.persistPackageBeforeSearch(context, staysSearchParamsManager)
                
                // Same null fallback as for stays, but with the package form state and the package
                // error string.
                if (searchRequest == null) {
                    frontDoorIntentFactory.buildIntent(
                        context = context,
                        request = SearchState.SearchFormState.PackageSearchFormState(
                            context.getString(AppResources.StringResources.PACKAGE_SEARCH_PARAMS_ERROR)
                        )
                    )
                } else {
                    packageIntentsFactory.newIntentToPackagesSearch(
                        context = context,
                        request = searchRequest
                    )
                }
            }
            
            else -> null
        }
    }
    
    override fun canHandle(action: UnitAction): Boolean {
        return when (action) {
            is OpenLinkAction -> {
                // Both conditions are required, so a recent-search link without parameters is not
                // claimed by this handler.
                action.link?.linkAction == LinkAction.RECENT_SEARCH && 
                action.link?.linkActionParameters != null
            }
            else -> false
        }
    }
    
    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        when (val action = actionContext.action.action) {
            is OpenLinkAction -> {
                // Null parameters or a null intent skip startActivity silently.
                action.link?.linkActionParameters?.let { linkParams ->
                    createSearchResultsIntent(linkParams, context)?.let { intent ->
                        context.startActivity(intent)
                    }
                }
                // Called for every OpenLinkAction, whether or not an activity was started.
                actionContext.onSuccess()
            }
            else -> actionContext.onFailed()
        }
    }
}
