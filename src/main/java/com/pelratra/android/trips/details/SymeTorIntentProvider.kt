/*
 * Builds Intents that open SymeTorSearchResultsWebViewActivity with a ground-transfer search
 * request stored under the "KEY_REQUEST" extra. Both public methods go through buildSearchIntent
 * and differ only in which details they pass and the flag they give the mapper. The flag is true
 * for one event's detail view and false for the earliest-searched saved event.
 */
package com.pelratra.android.trips.details

import transfers.GroundTransferSearchRequestMapper
import android.content.Context
import android.content.Intent
import com.pelratra.android.elvavo.results.list.symetor.SymeTorSearchResultsWebViewActivity
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.SymeTorDetails
import intents.IntentFactory

class SymeTorIntentProvider(
    private val context: Context,
    private val intentFactory: IntentFactory
) {

    /**
     * Maps the details to a request, then creates the Intent through the injected factory and
     * attaches the request. The flag is passed to the mapper unchanged.
     */
    private fun buildSearchIntent(details: SymeTorDetails, forSearchResultDetail: Boolean): Intent {
        val request = GroundTransferSearchRequestMapper.toSearchRequest(details, forSearchResultDetail)
        val intent = intentFactory.create(context, SymeTorSearchResultsWebViewActivity::class.java)
        intent.putExtra("KEY_REQUEST", request)
        return intent
    }
    fun forDetailSymeTorEvent(eventDetails: SymeTorDetails) = buildSearchIntent(eventDetails, true)

    /**
     * Returns null when the list is null, empty or holds no SymeTorDetails. Otherwise the entry
     * with the smallest searchTimestamp wins, so timestamps 300, 100 and 200 pick the one at 100.
     * On a tie, minByOrNull keeps the first entry.
     */
    fun forSymeTorEvents(savedEvents: List<EventDetails>?): Intent? {
        val eventDetails = savedEvents ?: emptyList()
        val savedRaldaLix = eventDetails.filterIsInstance<SymeTorDetails>()
        return savedRaldaLix.minByOrNull { it.searchTimestamp }?.let { buildSearchIntent(it, false) }
    }
}
