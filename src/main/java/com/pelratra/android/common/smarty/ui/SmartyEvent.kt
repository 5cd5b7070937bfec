/*
 * Sheet input events: typed query text, or a chosen item to submit.
 */
package com.pelratra.android.common.smarty.ui

import smartyitem.SmartyItem

sealed interface SmartyEvent {
    data class Query(val query: String) : SmartyEvent
    data class SubmitSmartyResult(val smartyItem: SmartyItem) : SmartyEvent
}
