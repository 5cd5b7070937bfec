/*
 * Data-free singleton event, dispatched as a SmartyEvent action.
 */
package com.pelratra.android.smarty.adapter

data object SmartyCurrentLocationEvent : SmartyEvent
