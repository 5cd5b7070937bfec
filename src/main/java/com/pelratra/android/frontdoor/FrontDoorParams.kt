package com.pelratra.android.frontdoor

import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import com.pelratra.android.search.common.SearchVertical

/**
 * What the front door shows for one vertical: the vertical, the unit view models it holds so far
 * by unit id, and the ids of the units the feed lists for it.
 */
data class FrontDoorParams(
    val vertical: SearchVertical,
    val unitItems: Map<String, UnitViewModel2>,
    val unitsToFetch: Set<String>,
)
