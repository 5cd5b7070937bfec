/*
 * Event that wraps one AccountHistoryCarSearch as a dispatchable action.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.account.history.model.AccountHistoryCarSearch

data class SmartyExecuteCarSearchHistoryItemEvent(val item: AccountHistoryCarSearch) : SmartyEvent
