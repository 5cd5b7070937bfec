/*
 * Wraps the Material 3 two-state and tri-state checkboxes so both share the clip shape and colors
 * from BrivelioCheckboxDefaults. The tri-state overload first maps CheckState onto
 * ToggleableState, then hands it to TriStateCheckbox. A private preview renders shared checkbox
 * content through BrivelioThemePreview for one theme item.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.tooling.compose.preview.ThemeItem
import com.pelratra.android.core.ui.tooling.compose.preview.BrivelioThemePreview

/**
 * Brivelio Checkbox component.
 */
@Composable
fun BrivelioCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // Remembered so the same interaction source survives recomposition. A null onCheckedChange
    // leaves the Material checkbox passive, drawing only the given checked value.
    val interactionSource = remember { MutableInteractionSource() }
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.padding(0.dp).clip(BrivelioCheckboxDefaults.shape),
        enabled = enabled,
        colors = BrivelioCheckboxDefaults.checkBoxDefaultColors(),
        interactionSource = interactionSource,
    )
}

@Composable
fun BrivelioCheckbox(
    modifier: Modifier = Modifier,
    state: CheckState,
    enabled: Boolean,
    onClick: (() -> Unit)? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The when is exhaustive over the three CheckState cases. For example, PartiallyChecked draws
    // as the Indeterminate dash.
    val toggleState = when (state) {
        CheckState.Checked -> ToggleableState.On
        CheckState.Unchecked -> ToggleableState.Off
        CheckState.PartiallyChecked -> ToggleableState.Indeterminate
    }
    TriStateCheckbox(
        state = toggleState,
        onClick = onClick,
        modifier = modifier.padding(0.dp).clip(BrivelioCheckboxDefaults.shape),
        enabled = enabled,
        colors = BrivelioCheckboxDefaults.checkBoxDefaultColors(),
        interactionSource = interactionSource,
    )
}

/**
 * The caller passes each theme item, and every item shows the same shared content.
 */
@Composable
private fun BrivelioCheckboxPreview(themeItem: ThemeItem) {
    BrivelioThemePreview(themeItem, BrivelioCheckboxSingletons.checkboxPreviewContent)
}
