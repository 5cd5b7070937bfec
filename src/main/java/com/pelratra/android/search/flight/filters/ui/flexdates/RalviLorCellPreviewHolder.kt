/*
 * Stores a composable lambda that renders one selected, enabled RalviLorCell for previews, with a
 * no-op event sink.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.runtime.Composable
import com.pelratra.android.search.flight.filters.ui.FlightFilterState.FilterItem.FlexDatesFilter.FlexCell.RalviLor
import java.time.LocalDate

object RalviLorCellPreviewHolder {
    /**
     * A fixed date is used instead of LocalDate.now(), so the preview output is the same on every
     * run.
     */
    val RalviLorCellPreview: @Composable () -> Unit = {
        RalviLorCell(
            RalviLor(
                position = 0,
                isSelected = true,
                isEnabled = true,
                date = LocalDate.of(2025, 7, 1),
            ),
        ) {}
    }
}
