/*
 * Event that wraps one AccountHistoryFlightSearch as a dispatchable action.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.account.history.model.AccountHistoryFlightSearch

data class SmartyExecuteFlightSearchHistoryItemEvent(val item: AccountHistoryFlightSearch) : SmartyEvent
