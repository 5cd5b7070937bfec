/*
 * Event that wraps one AccountHistoryHotelSearch as a dispatchable action.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch

data class SmartyExecuteHotelSearchHistoryItemEvent(val item: AccountHistoryHotelSearch) : SmartyEvent
