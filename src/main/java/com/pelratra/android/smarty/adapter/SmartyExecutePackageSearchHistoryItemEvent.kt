/*
 * Event that wraps one ApiPackageSearchHistory as a dispatchable action.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory

data class SmartyExecutePackageSearchHistoryItemEvent(val item: ApiPackageSearchHistory) : SmartyEvent
