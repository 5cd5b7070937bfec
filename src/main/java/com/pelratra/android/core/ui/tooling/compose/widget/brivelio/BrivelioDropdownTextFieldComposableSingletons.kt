/*
 * Holds one composable lambda that draws a column of labelled BrivelioDropdownTextField samples,
 * one for each state: default, disabled, focus, complete and error. Each sample is a BrivelioText
 * caption, then a small spacer, then the field, and medium spacers separate one sample from the
 * next. All five samples share the same label, value, empty option list and no-op selection
 * callback, so only the arguments for each state vary.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.preview.previewFocusInteractionSource

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object BrivelioDropdownTextFieldComposableSingletons {

    /**
     * The lambda is a val in an object, so one instance is created and every reader reuses it.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val lambda340559607: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrivelioText(
                text = "Default",
            )
            // Small spacers tie each caption to its own field, and the Medium spacers before the
            // next caption keep the samples visually apart.
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            // The value is a fixed literal and onSelectItem ignores its argument, so the field
            // always shows "Option 1".
            BrivelioDropdownTextField(
                label = "Label",
                optionItems = listOf(),
                value = "Option 1",
                onSelectItem = { },
            )
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
            BrivelioText(
                text = "Disabled",
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            // Only enabled = false differs from the Default sample's arguments.
            BrivelioDropdownTextField(
                label = "Label",
                optionItems = listOf(),
                value = "Option 1",
                enabled = false,
                onSelectItem = { },
            )
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
            BrivelioText(
                text = "Focus",
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            // The arguments match Default, plus the interaction source returned by
            // previewFocusInteractionSource().
            BrivelioDropdownTextField(
                label = "Label",
                optionItems = listOf(),
                value = "Option 1",
                onSelectItem = { },
                interactionSource = previewFocusInteractionSource(),
            )
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
            BrivelioText(
                text = "Complete",
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            // The Complete sample passes the same arguments as the Default sample.
            BrivelioDropdownTextField(
                label = "Label",
                optionItems = listOf(),
                value = "Option 1",
                onSelectItem = { },
            )
            BrivelioVerticalSpacer(size = SpacerSize.Medium)
            BrivelioText(
                text = "Error",
            )
            BrivelioVerticalSpacer(size = SpacerSize.Small)
            // This case differs from Default only by its errorText.
            BrivelioDropdownTextField(
                label = "Label",
                errorText = "Message here",
                optionItems = listOf(),
                value = "Option 1",
                onSelectItem = { },
            )
        }
    }
}
