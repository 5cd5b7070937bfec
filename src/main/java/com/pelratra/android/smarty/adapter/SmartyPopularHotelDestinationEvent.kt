/*
 * Event carrying the popular hotel destination result the user tapped.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.smarty.net.po.PopularDestinationResult

data class SmartyPopularHotelDestinationEvent(
    val destination: PopularDestinationResult,
) : SmartyEvent
