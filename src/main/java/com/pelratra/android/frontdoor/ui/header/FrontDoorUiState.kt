/*
 * Combines front door header text, vertical tabs and profile/login display state.
 * FrontDoorUiState() shows the login button, no profile picture and a zero badge count.
 */
package com.pelratra.android.frontdoor.ui.header

import com.pelratra.android.search.common.SearchVertical
import uistate.VerticalTabsUiState

/**
 * Nothing is validated here: with no verticals, the selection falls back to FLIGHTS.
 */
internal data class FrontDoorUiState(
    val headerTitle: String? = null,
    val headerSubtitle: String? = null,
    override val verticals: List<SearchVertical> = emptyList(),
    override val selectedVertical: SearchVertical = verticals.firstOrNull() ?: SearchVertical.FLIGHTS,
    val loginButtonVisible: Boolean = true,
    val profilePictureVisible: Boolean = false,
    val profilePictureUrl: String? = null,
    val profileContentDescription: String? = null,
    val profileInitial: String? = null,
    val badgeCount: Int = 0
) : VerticalTabsUiState
