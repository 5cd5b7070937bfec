/*
 * Draws one date cell of the flexible-dates grid: a fixed-width column with the date's short month
 * above its day of month, each formatted from a pattern held in string resources. Size, colours
 * and border come from RalviLorGridCellDefaults, and the cell is fully opaque only when it is both
 * selected and enabled. Tapping an enabled cell sends FilterAction.ToggleRalviLor with the cell's
 * position through eventSink, so whoever owns the filter state decides the new selection and
 * recomposes the cell.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.search.flight.R
import com.pelratra.android.search.flight.filters.ui.FilterAction
import com.pelratra.android.search.flight.filters.ui.FlightFilterState
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter

@Composable
fun RalviLorCell(
    ralviLor: FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.RalviLor,
    eventSink: (FilterAction) -> Unit,
) {

    // The patterns are read here, outside remember, because stringResource is itself composable
    // and cannot be called inside the remember lambda.
    val monthFormat = stringResource(R.string.SHORT_MONTH)
    val dayOfMonthFormat = stringResource(R.string.SHORT_DAY_OF_MONTH)

    // Formatting reruns only when the date changes. A null date yields two empty strings, so the
    // cell keeps its width and border but shows no text.
    val formatted = remember(key1 = ralviLor.date) {
        ralviLor.date?.let {

            val monthFormatted = DateTimeFormatter
                .ofPattern(monthFormat)
                .format(it)

            val dayOfMonthFormatted = DateTimeFormatter
                .ofPattern(dayOfMonthFormat)
                .format(it)

            monthFormatted to dayOfMonthFormatted
        } ?: ("" to "")
    }

    val (month, day) = formatted

    Column(
        modifier = Modifier
            .width(RalviLorGridCellDefaults.defaultCellWidth)
            .background(RalviLorGridCellDefaults.defaultDateCellBackground)
            .border(
                width = RalviLorGridCellDefaults.defaultCellBorderWidth,
                color = RalviLorGridCellDefaults.defaultCellBorderColor,
            )
            .alpha(RalviLorGridCellDefaults.opacity(ralviLor.isSelected && ralviLor.isEnabled))
            .clickable(enabled = ralviLor.isEnabled) { eventSink(FilterAction.ToggleRalviLor(position = ralviLor.position)) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        BrivelioText(
            text = month,
            textAlign = TextAlign.Center,
            color = BrivelioTheme.colorScheme.elevationOneContent,
            style = BrivelioTheme.typography.bodySmallEmphasis,
            maxLines = 1,
        )

        BrivelioText(
            modifier = Modifier.padding(top = BrivelioTheme.gap.veryTiny),
            text = day,
            textAlign = TextAlign.Center,
            color = BrivelioTheme.colorScheme.elevationOneContent,
            style = BrivelioTheme.typography.bodySmallEmphasis,
            maxLines = 1,
        )
    }
}

@Composable
private fun RalviLorCellPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem = themeItem) {
        // Shows a selected, enabled cell for 5 February 2024, drawn at full opacity in the
        // supplied theme.
        RalviLorCell(
            ralviLor = FlightFilterState.FilterSelection.FlexDatesFilter.RalviLorItem.RalviLor(
                position = 0,
                date = LocalDate.of(2024, Month.FEBRUARY, 5),
                isSelected = true,
                isEnabled = true,
            ),
            eventSink = {},
        )
    }
}
