/*
 * Adapter delegate for AccountHistoryCarSearch items. It inflates smarty_search_history_car_row
 * and builds a CarSearchHistoryViewHolder for each row, passing the event dispatcher and the
 * adapter's isPriceAlert flag unchanged.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate

class SmartySearchHistoryCarAdapter(
    private val eventDispatcher: EventDispatcher,
    private val isPriceAlert: Boolean,
) : ViewHolderCreatorDelegate<AccountHistoryCarSearch, CarSearchHistoryViewHolder>(
    R.layout.smarty_search_history_car_row,
    AccountHistoryCarSearch::class.java,
    { view ->
        CarSearchHistoryViewHolder(view, eventDispatcher, isPriceAlert)
    })
