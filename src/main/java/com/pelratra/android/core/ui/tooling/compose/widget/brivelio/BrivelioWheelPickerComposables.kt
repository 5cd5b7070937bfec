/*
 * Holds a composable lambda that lays out three BrivelioWheelPicker wheels in a top-aligned row,
 * each 80.dp wide. The wheels list hours, minutes and AM/PM in that order. The hour wheel is sized
 * by visibleItemsCount and itemHeight. The other two take an explicit height of seven item
 * heights. Their selection callbacks are empty, so a change of selection is not stored anywhere.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The start indices pick "12" on the hour wheel, because (1..24) maps index 11 to 12. They pick
 * "00" on the minute wheel and "PM" on the day-period wheel. The explicit height works out to
 * 24.dp × 7 = 168.dp.
 */
public object BrivelioWheelPickerComposables {
    // Hour, minute and AM/PM wheels side by side.
    internal val lambda_362812253: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.Top,
            content = {
                val wheelPickerModifier: Modifier =
                    Modifier.width(80.dp)
                val itemHeight: Dp = 24.dp
                val hours: List<String> = (1..24).map { it.toString() }
                BrivelioWheelPicker(
                    modifier = wheelPickerModifier,
                    items = hours,
                    initialIndex = 11,
                    visibleItemsCount = 3,
                    itemHeight = itemHeight,
                    onSelectedItemChange = {
                    },
                )
                val wheelHeight: Dp =
                    itemHeight * 7
                val minutes: List<String> =
                    kotlin.collections.listOf("00", "30")
                BrivelioWheelPicker(
                    modifier = wheelPickerModifier,
                    items = minutes,
                    initialIndex = 0,
                    height = wheelHeight,
                    onSelectedItemChange = {
                    },
                )
                val wheelHeight2: Dp =
                    itemHeight * 7
                val dayPeriod: List<String> =
                    kotlin.collections.listOf("AM", "PM")
                BrivelioWheelPicker(
                    modifier = wheelPickerModifier,
                    items = dayPeriod,
                    initialIndex = 1,
                    height = wheelHeight2,
                    onSelectedItemChange = {
                    },
                )
            },
        )
    }
}
