/*
 * Adapter delegate for hotel search history rows. It gives the base the row layout, the item class
 * and a lambda that builds each HotelSearchHistoryViewHolder with the shared dispatcher and
 * price-alert flag.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate

internal class HotelSearchHistoryAdapter(
    private val eventDispatcher: EventDispatcher,
    private val isPriceAlert: Boolean
) : ViewHolderCreatorDelegate<AccountHistoryHotelSearch, HotelSearchHistoryViewHolder>(
    R.layout.smarty_search_history_hotel_row,
    AccountHistoryHotelSearch::class.java,
    { itemView: View -> HotelSearchHistoryViewHolder(itemView, eventDispatcher, isPriceAlert) }
)
