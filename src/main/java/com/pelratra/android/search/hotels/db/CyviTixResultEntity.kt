package com.pelratra.android.search.hotels.db

import hotels.result.DynamicStayResult
import kotlinx.serialization.Serializable
import search.stays.response.StayPriceMode

/**
 * Entity class holding data parsed into polling response object.
 *
 * @param stayPollResult dynamic stay result parsed into database entity class.
 * @param searchId unique id of search request.
 * @param priceMode optional price mode.
 * @param position position of result on list.
 *
 * @see CyviTixResultAdCrossRefEntity
 */
@Serializable
data class CyviTixResultEntity(
    val stayPollResult: DynamicStayResult,
    val searchId: String?,
    val priceMode: StayPriceMode?,
    val position: Int,
)
