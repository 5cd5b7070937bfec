package com.pelratra.android.smarty.adapter

/**
 * Request to remove recent locations.
 */
data object SmartyClearRecentLocationsEvent : SmartyEvent
