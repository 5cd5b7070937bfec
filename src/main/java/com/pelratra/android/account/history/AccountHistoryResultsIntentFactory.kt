/*
 * Turns a stored search history entry into an Intent. getSearchResultsIntent checks whether the
 * entry is a flight, car or hotel search and calls a private extension that builds that kind of
 * request. An expired search reopens the search form prefilled with the old request. A live search
 * gets a fresh tracking UUID, reports it through the view model, persists the request and opens
 * results. Unknown types are logged and produce null, and the live hotel path needs an Activity
 * context.
 */
package com.pelratra.android.account.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.account.history.model.AccountHistorySearchBase
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import java.util.UUID

/**
 * Takes an [AccountHistorySearchBase] and returns an [Intent] that will display results based on the details in the search,
 * or the search form when the search has expired.
 */
class AccountHistoryResultsIntentFactory(
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val staysSearchParamsManager: ElvaVoRequestHandler,
    private val searchFormIntentsFactory: SearchFormIntentBuilder,
    private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory,
) {

    /**
     * Returns null only for types other than the three handled subclasses, so callers must handle
     * a missing intent.
     */
    fun getSearchResultsIntent(
        context: Context,
        item: AccountHistorySearchBase,
        viewModel: AccountHistoryViewModel,
    ): Intent? = when (item) {
        is AccountHistoryFlightSearch -> item.getSearchResultsIntent(context, viewModel)
        is AccountHistoryCarSearch -> item.getSearchResultsIntent(context, viewModel)
        is AccountHistoryHotelSearch -> item.getSearchResultsIntent(context, viewModel)
        else -> {
            // No throwable is passed; the runtime class name is attached so the unhandled subtype
            // shows up in the log.
            Logger.errorWithExtras(null, "Unknown search history item type") { addExtra("itemClass", item::class.java.simpleName) }
            null
        }
    }

    private fun AccountHistoryFlightSearch.getSearchResultsIntent(context: Context, viewModel: AccountHistoryViewModel): Intent {
        val searchRequest = buildFlightSearchRequest()

        return when {
            isExpired() -> searchFormIntentsFactory.buildFlightsFormIntent(context, searchRequest)
            else -> {
                // The same UUID goes to the tracker and into the results intent, linking the
                // performance event to the launched search.
                val trackingId = UUID.randomUUID()
                viewModel.trackFlightSearchInitiated(trackingId)

                // Only live searches are persisted; expired ones are handed to the form without
                // being stored.
                AbsFlightSearchParamsDelegate.persistFlightRequest(context, searchRequest)
                ElvaVoIntents.createBaseIntent(context, searchRequest, trackingId)
            }
        }
    }

    private fun AccountHistoryCarSearch.getSearchResultsIntent(context: Context, viewModel: AccountHistoryViewModel): Intent {

        val carSearchRequest = buildCarSearchRequest()
        return if (isExpired()) {
            searchFormIntentsFactory.buildCarsFormIntent(context, carSearchRequest)
        } else {
            val trackingId = UUID.randomUUID()
            viewModel.trackCarSearchInitiated(trackingId)

            AbsCarSearchParamsDelegate.persistCarRequest(context, carSearchRequest)

            // Extras use literal string keys, which the car results activity must read with the
            // same keys; the UUID is stored as a Serializable extra.
            Intent(context, CarSearchResultsActivity::class.java).apply {
                putExtra("StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST", carSearchRequest)
                putExtra("StreamingCarSearchResultsActivity.EXTRA_TRACKING_SEARCH_UID", trackingId)
            }
        }
    }

    private fun AccountHistoryHotelSearch.getSearchResultsIntent(context: Context, viewModel: AccountHistoryViewModel): Intent {
        val staysSearchRequest = buildStaysSearchRequest(null)
        val isExpired = isExpired()
        return when {
            isExpired -> searchFormIntentsFactory.buildStaysFormIntent(context, staysSearchRequest)

            else -> {
                // Two arguments are passed as null, and the rest are copied field by field from
                // the built request.
                staysSearchParamsManager.persistStaysRequest(
                    context,
                    staysSearchRequest.location,
                    staysSearchRequest.dates,
                    staysSearchRequest.ptc,
                    null,
                    staysSearchRequest.target,
                    staysSearchRequest.pinnedResultId,
                    staysSearchRequest.pageType,
                    null
                )

                // Throws IllegalArgumentException when the context is not an Activity, such as an
                // application context, though the expired branch has no such requirement.
                val activity = requireNotNull(context as? Activity)
                val searchUid = UUID.randomUUID()
                // Returns a pair holding the intent and a flag saying whether this search should
                // be tracked.
                val returnPair = staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(
                    context,
                    staysSearchRequest,
                    false,
                    lannenexActivityInfoExtractor.extractActivityInfo(activity),
                    searchUid
                )

                val intent = returnPair.first
                val shouldTrackSearch = returnPair.second
                // Unlike the flight and car paths, tracking here depends on the returned flag and
                // happens after the intent is built.
                if (shouldTrackSearch) {
                    viewModel.trackCyviTixInitiated(searchUid)
                }
                intent
            }
        }
    }
}
