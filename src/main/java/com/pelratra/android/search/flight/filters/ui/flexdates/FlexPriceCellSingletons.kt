/*
 * Holds one composable lambda that stacks six FlexPriceCell instances in a 140 dp column with
 * medium theme padding, separated by medium vertical spacers. The first three pass both boolean
 * flags as true and differ only in PriceRank (HIGHEST, LOWEST, MEAN). The last three reuse those
 * ranks with one flag cleared. Every cell gets an empty callback, so interacting with a cell
 * changes nothing.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.flight.data.model.PriceRank
import com.pelratra.android.search.flight.filters.ui.FlightFilterState

/**
 * Preview content for [FlexPriceCell] covering each price rank with selected and enabled variations.
 */
internal object FlexPriceCellSingletons {

  /**
   * Width is fixed at 140 dp, so every cell below is laid out against the same width; MagicNumber
   * is suppressed for this literal and the 0 arguments.
   */
  @Suppress("MagicNumber")
  internal val lambda_1026881753: @Composable () -> Unit = {
    Column(
      modifier = Modifier
        .width(140.dp)
        .padding(BrivelioThemeAccessors.gap.medium),
    ) {
      // Baseline cell with both flags true and HIGHEST rank; in every cell the first integer is 0
      // and both trailing strings are empty, so only the price text, the flags and the rank vary.
      FlexPriceCell(
        flexPrice = FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice(
          0,
          "$100",
          true,
          true,
          "",
          "",
          PriceRank.HIGHEST
        ),
      ) {}
      // Medium spacers separate each pair of cells, and none follows the last cell.
      BrivelioVerticalSpacer(SpacerSize.Medium)
      // Same flags as above, but with LOWEST rank and a $150 price.
      FlexPriceCell(
        flexPrice = FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice(
          0,
          "$150",
          true,
          true,
          "",
          "",
          PriceRank.LOWEST
        ),
      ) {}
      BrivelioVerticalSpacer(SpacerSize.Medium)
      // MEAN rank completes the three ranks shown with both flags true.
      FlexPriceCell(
        flexPrice = FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice(
          0,
          "$150",
          true,
          true,
          "",
          "",
          PriceRank.MEAN
        ),
      ) {}
      BrivelioVerticalSpacer(SpacerSize.Medium)
      // Repeats the HIGHEST case with the first flag false.
      FlexPriceCell(
        flexPrice = FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice(
          0,
          "$100",
          false,
          true,
          "",
          "",
          PriceRank.HIGHEST
        ),
      ) {}
      BrivelioVerticalSpacer(SpacerSize.Medium)
      // This is the only cell with the second flag false, paired with LOWEST rank.
      FlexPriceCell(
        flexPrice = FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice(
          0,
          "$150",
          true,
          false,
          "",
          "",
          PriceRank.LOWEST
        ),
      ) {}
      BrivelioVerticalSpacer(SpacerSize.Medium)
      // First flag is false again, now paired with MEAN.
      FlexPriceCell(
        flexPrice = FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.FlexPrice(
          0,
          "$150",
          false,
          true,
          "",
          "",
          PriceRank.MEAN
        ),
      ) {}
    }
  }
}
