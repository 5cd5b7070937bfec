/*
 * Carries the header's display data: a null or empty title or dates hides that part, and a null
 * subtitle is shown blank.
 */
package com.pelratra.android.search.common.ui.header

import com.pelratra.android.search.common.SearchVertical

data class StickyHeaderUiState(
    val title: String?,
    val dates: String?,
    val subtitle: String?,
    val searchVertical: SearchVertical,
)
