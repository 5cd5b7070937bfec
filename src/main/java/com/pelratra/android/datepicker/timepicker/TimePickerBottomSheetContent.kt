/*
 * Renders the body of the time sheet: a close icon, the date card, a time picker and a confirm
 * button. Start and end times are copied from uiState into local Compose state, and the picker
 * reads and writes whichever of the two uiState.selection names. The card is drawn from a copy of
 * the range that carries those local times and marks the selected side, so it shows edits before
 * they are confirmed. Only the button sends both times to eventSink, as one TimeSelectedEvent, and
 * then dismisses.
 */
package com.pelratra.android.datepicker.timepicker

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTimePicker
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioWidth
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import brivelio.icons.BrivelioIcons
import resources.R
import java.time.LocalDate

@Composable
internal fun TimePickerBottomSheetContent(
    uiState: ModalDateTimeUiState,
    eventSink: (DateSelectionEvent) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Times are edited locally and only sent to the event sink when the CTA is clicked
    var startTime = remember { mutableLongStateOf(uiState.dateTimeUiState.startDate.time) }

    // remember has no key, so a later uiState with different times does not reset these values
    // while this composable stays in composition.
    var endTime = remember { mutableLongStateOf(uiState.dateTimeUiState.endDate.time) }
    // Read here because DateFormat.is24HourFormat needs an Android Context to pick the clock
    // format.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Closing only calls onDismissRequest, so any times edited in the picker are dropped
        // without reaching eventSink.
        BrivelioIcon(
            painter = BrivelioIcons.Navigation.close,
            modifier =
                Modifier
                    .padding(
                        start = BrivelioThemeAccessors.gap.medium,
                        top = BrivelioThemeAccessors.gap.large,
                    )
                    .size(BrivelioThemeAccessors.iconSizes.small)
                    .clickable { onDismissRequest() },
            contentDescription = stringResource(R.StringIds.ACCESSIBILITY_SIMPLE_CLOSE),
            tint = BrivelioThemeAccessors.colorScheme.elevationOneContent,
        )
        // Rebuilt on each recomposition, and reading longValue here makes the card follow the
        // picker live. isSelected is always derived from uiState.selection, so the incoming flags
        // are ignored: with Selection.End, startDate gets false and endDate gets true.
        val dateRangeUiState =
            uiState.dateTimeUiState.copy(
                startDate =
                    uiState.dateTimeUiState.startDate.copy(
                        time = startTime.longValue,
                        isSelected = uiState.selection == ModalDateTimeUiState.Selection.Start,
                    ),
                endDate =
                    uiState.dateTimeUiState.endDate.copy(
                        time = endTime.longValue,
                        isSelected = uiState.selection == ModalDateTimeUiState.Selection.End,
                    ),
            )
        // The card receives eventSink itself, not the local times, so its own events are not held
        // back by the confirm button.
        DateSelectionCard(dateRangeUiState, eventSink)
        val modifier =
            Modifier
                .fillMaxWidth()
                .background(BrivelioThemeAccessors.colorScheme.elevationOneSurfaceAlt)
                .padding(horizontal = BrivelioThemeAccessors.gap.large)
        // The picker starts from the time of the selected side. For example, Selection.End starts
        // it from endTime. Its callback writes back into that same slot and leaves the other side
        // unchanged.
        BrivelioTimePicker(
            modifier = modifier,
            is24Hour = DateFormat.is24HourFormat(context),
            initialTime =
                when (uiState.selection) {
                    ModalDateTimeUiState.Selection.Start -> startTime.longValue
                    ModalDateTimeUiState.Selection.End -> endTime.longValue
                },
            onTimeSelected = { time ->
                when (uiState.selection) {
                    ModalDateTimeUiState.Selection.Start -> startTime.longValue = time
                    ModalDateTimeUiState.Selection.End -> endTime.longValue = time
                }
            },
        )
        // Both times are sent even if only one was edited. The event goes out before the dismiss
        // call.
        BrivelioButton(
            modifier = Modifier.padding(BrivelioThemeAccessors.gap.medium),
            onClick = {
                eventSink(
                    DateSelectionEvent.TimeSelectedEvent(
                        startTime.longValue,
                        endTime.longValue,
                    ),
                )
                onDismissRequest()
            },
            text = stringResource(R.StringIds.TIME_PICKER_BOTTOM_SHEET_CTA),
            width = BrivelioWidth.Stretched,
            style = BrivelioButtonStyle.Solid.Progress,
        )
    }
    // Emitted after the Column rather than inside it, so its position depends on the layout of the
    // caller's content slot.
    BrivelioVerticalSpacer(SpacerSize.Medium)
}

/**
 * Selection.Start with both times at 0. endDate is passed with isSelected true, but the content
 * recomputes the flags, so the start card shows as selected. Both callbacks are no-ops, so the
 * buttons have no effect.
 */
@Composable
fun TimePickerBottomSheetContentPreview() {
    val selection = ModalDateTimeUiState.Selection.Start
    val startDate =
        DateCardUiState(
            titleRes = R.StringIds.DATE_SELECTION_START_DATE,
            date = LocalDate.now(),
            time = 0,
            isSelected = false,
        )
    val endDate =
        DateCardUiState(
            titleRes = R.StringIds.DATE_SELECTION_START_DATE,
            date = LocalDate.now(),
            time = 0,
            isSelected = true,
        )
    val dateTimeUiState =
        DateRangeUiState(
            startDate = startDate,
            endDate = endDate,
        )
    val uiState =
        ModalDateTimeUiState(
            selection = selection,
            dateTimeUiState = dateTimeUiState,
        )
    TimePickerBottomSheetContent(
        uiState = uiState,
        { /* Do nothing */ },
        {
            /* Do nothing */
        },
    )
}
