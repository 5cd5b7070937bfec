package com.pelratra.android.smarty.adapter

/**
 * Request to remove search history.
 */
data object SmartyClearSearchHistoryEvent : SmartyEvent
