package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import kotlinx.coroutines.flow.drop
import java.util.Locale

private const val SECONDS_IN_MINUTE = 60L
private const val SECONDS_IN_HOUR = 3600L
private const val HOURS_IN_DAY = 24L
private const val HOURS_IN_HALF_DAY = 12

/**
 * A time of day picker on Material 3's [TimePicker]. Times are seconds since midnight, both the
 * [initialTime] it starts from and the value [onTimeSelected] receives on each change.
 *
 * The selected time is shown as a row; tapping it opens or closes the picker panel, which starts
 * open when [showTimePanel] is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrivelioTimePicker(
    modifier: Modifier = Modifier,
    initialTime: Long = 0L,
    showTimePanel: Boolean = false,
    is24Hour: Boolean = false,
    onTimeSelected: (Long) -> Unit = {},
) {
    val state = rememberTimePickerState(
        initialHour = ((initialTime / SECONDS_IN_HOUR) % HOURS_IN_DAY).toInt(),
        initialMinute = ((initialTime % SECONDS_IN_HOUR) / SECONDS_IN_MINUTE).toInt(),
        is24Hour = is24Hour,
    )
    var panelVisible by rememberSaveable { mutableStateOf(showTimePanel) }
    val currentOnTimeSelected by rememberUpdatedState(onTimeSelected)
    var externalTime by remember { mutableStateOf<Long?>(null) }

    // A caller that holds the time moves the picker when it hands in another one (e.g. the other
    // side of a range), without telling it back.
    LaunchedEffect(initialTime) {
        val hour = ((initialTime / SECONDS_IN_HOUR) % HOURS_IN_DAY).toInt()
        val minute = ((initialTime % SECONDS_IN_HOUR) / SECONDS_IN_MINUTE).toInt()
        if (state.hour != hour || state.minute != minute) {
            externalTime = hour * SECONDS_IN_HOUR + minute * SECONDS_IN_MINUTE
            state.hour = hour
            state.minute = minute
        }
    }

    // The first value is the initial time, which the caller already has; only changes go out.
    LaunchedEffect(state) {
        snapshotFlow { state.hour * SECONDS_IN_HOUR + state.minute * SECONDS_IN_MINUTE }
            .drop(1)
            .collect {
                val external = externalTime
                externalTime = null
                if (it != external) currentOnTimeSelected(it)
            }
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BrivelioText(
            text = timeText(state.hour, state.minute, is24Hour),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { panelVisible = !panelVisible }
                .padding(vertical = BrivelioThemeAccessors.gap.medium),
            style = BrivelioThemeAccessors.typography.bodyLargeEmphasis,
        )
        if (panelVisible) {
            TimePicker(state = state)
        }
    }
}

@Composable
private fun timeText(hour: Int, minute: Int, is24Hour: Boolean): String {
    if (is24Hour) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
    }
    // 0 and 12 both show as 12, before and after noon.
    val hour12 = (hour % HOURS_IN_HALF_DAY).takeIf { it != 0 } ?: HOURS_IN_HALF_DAY
    val meridiem = if (hour >= HOURS_IN_HALF_DAY) Meridiem.PM else Meridiem.AM
    return String.format(Locale.getDefault(), "%d:%02d %s", hour12, minute, stringResource(meridiem.stringRes))
}
