/*
 * Draws two clickable cards side by side for the start and end of a date range. Each card shows a
 * title, a formatted date and a time of day. DateSelectionCard splits the width evenly between the
 * cards and gives each its half of DateTimeUiState. A tap becomes OpenStartDateEvent or
 * OpenEndDateEvent for the caller. DateCard marks the selected card by its border color and
 * formats the time with TimeStringFormatter, using the device's 12- or 24-hour setting.
 */
package com.pelratra.android.datepicker.timepicker

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.CornerShape
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioCard
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import java.time.format.DateTimeFormatter
import resources.R

@Composable
internal fun DateCard(
    modifier: Modifier = Modifier,
    uiState: DateCardUiState,
    onClick: () -> Unit,
) {
    // The date pattern comes from a string resource, so its wording and order follow the app's
    // localized resources.
    val pattern = stringResource(R.string.WEEKDAY_DAY_MONTH)
    // The date is formatted again only when it changes, so recompositions for any other reason
    // reuse the cached text.
    val dateTitle = remember(uiState.date) {
        val dateFormatter = DateTimeFormatter.ofPattern(pattern)
        uiState.date.format(dateFormatter)
    }
    // A selected card gets the focus border and any other card gets the default border; the
    // background and content colors stay the same either way.
    val borderColor = if (uiState.isSelected) {
        BrivelioThemeAccessors.colorScheme.borderFocus
    } else {
        BrivelioThemeAccessors.colorScheme.borderDefault
    }
    // This is read outside the card content so the platform can be asked whether the user has
    // chosen 24-hour time.
    val context = LocalContext.current
    BrivelioCard(
        style = BrivelioStyle.Custom(
            backgroundColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
            contentColor = BrivelioThemeAccessors.colorScheme.elevationOneContent,
            borderColor = borderColor,
        ),
        shape = CornerShape.RoundedShape.Small,
        modifier = modifier.wrapContentHeight(),
        onClick = onClick,
        content = {
            Column(
                modifier = Modifier.padding(
                    horizontal = BrivelioThemeAccessors.gap.medium,
                    vertical = BrivelioThemeAccessors.gap.verySmall,
                ),
            ) {
                // Title, date and time stack top to bottom, with a very tiny gap only between the
                // title and the date.
                BrivelioText(
                    text = stringResource(uiState.titleRes),
                    style = BrivelioThemeAccessors.typography.bodySmall,
                )
                BrivelioVerticalSpacer(size = SpacerSize.VeryTiny)
                BrivelioText(
                    text = dateTitle,
                    style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                )
                // TimeStringFormatter splits uiState.time into an hour and a half-hour option, and
                // the action color sets the time apart from the date.
                BrivelioText(
                    text = TimeStringFormatter.secondsToTimeString(
                        LocalContext.current,
                        uiState.time,
                        DateFormat.is24HourFormat(context),
                    ),
                    style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
                    color = BrivelioThemeAccessors.colorScheme.foregroundActionDefault,
                )
            }
        },
    )
}

@Composable
internal fun DateSelectionCard(
    uiState: DateTimeUiState,
    onDateClick: (DateSelectionEvent) -> Unit = { },
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(BrivelioThemeAccessors.gap.medium),
    ) {
        // Both cards have weight 1, so they share the width left after the medium spacer equally,
        // whatever the length of their text.
        DateCard(
            modifier = Modifier.weight(1f),
            uiState = uiState.startDate,
            onClick = { onDateClick(DateSelectionEvent.OpenStartDateEvent) },
        )
        BrivelioHorizontalSpacer(size = SpacerSize.Medium)
        // The end card mirrors the start card, and its click reports OpenEndDateEvent so the
        // caller knows which date to edit.
        DateCard(
            modifier = Modifier.weight(1f),
            uiState = uiState.endDate,
            onClick = { onDateClick(DateSelectionEvent.OpenEndDateEvent) },
        )
    }
}

@Composable
fun DateSelectionCardThemePreview(
    theme: ThemeItem,
) {
    BrivelioThemePreview(theme) { }
}
