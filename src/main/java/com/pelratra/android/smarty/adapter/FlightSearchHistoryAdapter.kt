/*
 * Adapter delegate for flight rows in the search history list. The base is given the row layout
 * and the AccountHistoryFlightSearch class. createViewHolder builds a
 * FlightSearchHistoryViewHolder that shares this delegate's event dispatcher and price-alert flag.
 * onBindViewHolder passes each item to the holder's bindTo.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate

/**
 * Flight rows in the "Recent Searches" section.
 *
 */
internal class FlightSearchHistoryAdapter(
    private val eventDispatcher: EventDispatcher,
    private val isPriceAlert: Boolean
) : BaseAdapterDelegate<AccountHistoryFlightSearch, FlightSearchHistoryViewHolder>(
    R.layout.smarty_search_history_flight_row,
    AccountHistoryFlightSearch::class.java
) {

    override fun createViewHolder(itemView: View): FlightSearchHistoryViewHolder {
        return FlightSearchHistoryViewHolder(itemView, eventDispatcher, isPriceAlert)
    }

    override fun onBindViewHolder(holder: FlightSearchHistoryViewHolder, data: AccountHistoryFlightSearch) {
        holder.bindTo(data)
    }
}
