package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.runtime.Composable
import com.pelratra.android.search.flight.filters.ui.FlightFilterState

/**
 * Preview content for [FlightFlexDatesFilter] showing an empty flex dates filter.
 */
internal object FlightFlexDatesFilterSingletons {

  /**
   * Uses a filter built from zero and no items; the trailing empty lambda ignores every callback.
   */
  @Suppress("MagicNumber")
  internal val `lambda_-1329486251`: @Composable () -> Unit = {
    FlightFlexDatesFilter(
      FlightFilterState.FilterSelection.FlexDatesFilter(
        0,
        emptyList()
      ),
    ) {}
  }
}
