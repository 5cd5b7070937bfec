/*
 * Shows a demo column with two labelled time pickers: the first uses the picker's default settings
 * and the second is forced into 24-hour mode. The caller supplies the padding.
 */
package com.pelratra.android.admin.catalog.ui.timepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTimePicker
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize

internal object TimePickerComposables {

    @Composable
    fun TimePickerContent(innerPadding: PaddingValues) {
        // Applying the caller's innerPadding offsets the content by whatever space the caller
        // reserves.
        Column(
            modifier = Modifier.padding(innerPadding)
        ) {
            BrivelioText(stringResource(images.R.string.TIMEPICKER_12_HOURS))

            // No arguments are passed, so the picker's own defaults apply under the 12-hour label.
            BrivelioTimePicker()

            BrivelioVerticalSpacer(SpacerSize.Small)

            BrivelioText(stringResource(images.R.string.TIMEPICKER_24_HOURS))

            // Setting is24Hour is the only difference from the first picker.
            BrivelioTimePicker(is24Hour = true)
        }
    }
}
