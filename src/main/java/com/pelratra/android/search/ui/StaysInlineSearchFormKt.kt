/*
 * Shows a read-only stays search summary in three tappable rows: destination, check-in and
 * check-out dates, and guest text. Each row sends its tap to its own caller-supplied lambda. Date
 * patterns are read from string resources and turned into DateTimeFormatters. These are cached
 * with remember, keyed on the pattern text, so they are rebuilt only when the resolved pattern
 * changes. A preview feeds the form sample state inside the theme preview wrapper, and test tags
 * on each text let UI tests find the fields.
 */
package com.pelratra.android.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTextSizes
import com.pelratra.android.search.common.ui.inlineform.DateDividerIcon
import com.pelratra.android.search.common.ui.inlineform.SearchFormField
import com.pelratra.android.search.hotels.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.stays.search.StaysInlineSearchFormUiState

/**
 * The callbacks default to no-ops, so the form can be shown without handling taps. Null
 * destination and guest values show as empty text through orEmpty. Dates go straight to
 * DateTimeFormatter.format, which throws on null.
 */
@Composable
fun StaysInlineSearchForm(uiState: StaysInlineSearchFormUiState, onDestinationClick: () -> Unit = { }, onDatesClick: () -> Unit = { }, onPtcClick: () -> Unit = { }) {
    val dateFormat = stringResource(R.string.DAY_MONTH)
    val dateOfTheWeekFormat = stringResource(R.string.SHORT_DAY_OF_WEEK)

    // Keying remember on the pattern string lets recomposition reuse a formatter instead of
    // parsing the pattern again. ofPattern throws IllegalArgumentException on an invalid pattern,
    // so the resource text must be a valid pattern.
    val dateFormatter = remember(dateFormat) { DateTimeFormatter.ofPattern(dateFormat) }
    val dateOfTheWeekFormatter = remember(dateOfTheWeekFormat) { DateTimeFormatter.ofPattern(dateOfTheWeekFormat) }

    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(BrivelioThemeAccessors.gap.medium).testTag("inline_search_form"), verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall)) {

        SearchFormField(modifier = Modifier.clickable(onClick = onDestinationClick)) {
            // The primary name uses the default input colour and the secondary text uses the
            // placeholder colour, each kept to one line.
            Row(horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.tiny), verticalAlignment = Alignment.CenterVertically) {
                BrivelioText(text = uiState.destinationPrimary.orEmpty(), style = BrivelioThemeAccessors.typography.bodyLarge, color = BrivelioThemeAccessors.colorScheme.foregroundInputDefault, minFontSize = BrivelioTextSizes.defaultMinFontSize, maxLines = 1, modifier = Modifier.testTag("destination"))
                BrivelioText(text = uiState.destinationSecondary.orEmpty(), style = BrivelioThemeAccessors.typography.bodyLarge, color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder, minFontSize = BrivelioTextSizes.defaultMinFontSize, maxLines = 1, modifier = Modifier.testTag("destination_secondary"))
            }
        }

        SearchFormField(modifier = Modifier.clickable(onClick = onDatesClick)) {
            // Caps the check-in group at 45% of the available width, so the divider and check-out
            // group follow it on the same line. For example, a 400dp width gives check-in 180dp.
            Row(
                horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
                modifier = Modifier.fillMaxWidth(0.45f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BrivelioText(
                    text = dateFormatter.format(uiState.checkInDate),
                    modifier = Modifier.testTag("check_in_date"),
                )

                BrivelioText(
                    text = dateOfTheWeekFormatter.format(uiState.checkInDate),
                    color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
                    modifier = Modifier.testTag("check_in_day_of_the_week"),
                )
            }
            DateDividerIcon()
            // The check-out group fills whatever width is left, with start padding that separates
            // it from the divider icon.
            Row(
                horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = BrivelioThemeAccessors.gap.verySmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same two formatters as check-in, so both dates always share one
                // pattern.
                BrivelioText(
                    text = dateFormatter.format(uiState.checkoutDate),
                    modifier = Modifier.testTag("check_out_date"),
                )
                BrivelioText(
                    text = dateOfTheWeekFormatter.format(uiState.checkoutDate),
                    color = BrivelioThemeAccessors.colorScheme.foregroundInputPlaceholder,
                    modifier = Modifier.testTag("check_out_day_of_the_week"),
                )
            }
        }

        SearchFormField(Modifier.clickable(onClick = onPtcClick), false) {
            // The guest summary is shown as given, with no formatting applied.
            BrivelioText(text = uiState.ptcValue.orEmpty(), modifier = Modifier.testTag("ptc_text"))
        }
    }
}

/**
 * Check-in is today and check-out one day later, so the preview always shows a one-night stay
 * relative to the day it renders.
 */
@Composable
private fun StaysInlineSearchFormPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem) {
        StaysInlineSearchForm(
            uiState = StaysInlineSearchFormUiState(
                destinationPrimary = "Boston",
                destinationSecondary = "Massachusetts, United States",
                checkInDate = LocalDate.now(),
                checkoutDate = LocalDate.now().plusDays(1),
                ptcValue = "2 guests, 1 room",
            ),
        )
    }
}
