/*
 * Event carrying the popular flight destination the user tapped.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.smarty.net.po.PopularFlightDestination

data class SmartyPopularFlightDestinationEvent(
    val destination: PopularFlightDestination,
) : SmartyEvent
