/*
 * Holds the sticky header's search vertical, a required subtitle and an optional title, which is
 * null by default.
 */
package com.pelratra.android.frontdoor.ui.header

import com.pelratra.android.search.common.SearchVertical

internal data class FrontDoorStickyHeaderUiState(
    val searchVertical: SearchVertical,
    val title: String? = null,
    val subtitle: String,
)
