/*
 * Stores preview content as a composable lambda: one checkbox item inside a Column.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletonsBrivelioListItemAction {
    // Preview content: an unchecked checkbox item in its default state
    internal val uncheckedCheckboxPreview: @Composable () -> Unit = {
        Column {
            // The checked state is a constant and onClick is empty, so tapping the preview never
            // toggles it.
            BrivelioListItemAction(
                item = ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem(
                    title = "Unchecked / Default",
                    subtitle = "Details",
                    isEnabled = true,
                    isChecked = false,
                    secondaryText = "Secondary text"
                ),
                onClick = {}
            )
        }
    }
}
