/*
 * Event that wraps a general SearchHistoryItem rather than a type-specific one.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.account.history.model.SearchHistoryItem

data class SmartySearchHistoryItemEvent(val item: SearchHistoryItem) : SmartyEvent
