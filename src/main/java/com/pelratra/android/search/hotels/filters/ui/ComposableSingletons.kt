package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

/**
 * Shared all-filters composable with no sections and a no-op handler; each composition remembers
 * its own sheet state.
 */
internal object ComposableSingletons {

    // All-filters content without any sections and with a no-op action handler
    @OptIn(ExperimentalMaterial3Api::class)
    val emptyStayFilterAllContent: @Composable () -> Unit = {
        StayFilterAllContent(
            HotelsFilterState.AllFilter(emptyList()),
            rememberModalBottomSheetState()
        ) {}
    }
}
