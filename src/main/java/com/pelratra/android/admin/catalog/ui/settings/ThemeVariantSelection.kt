/*
 * Shows one chip per BrivelioThemeVariant entry in a wrapping row, marking the entry equal to
 * current as active and the rest as default. A click reports that chip's variant through onSelect.
 * The highlight moves only when the caller passes a new current.
 */
package com.pelratra.android.admin.catalog.ui.settings

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioChip
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSelectionState

@Composable
fun ThemeVariantSelection(
    current: BrivelioThemeVariant,
    onSelect: (BrivelioThemeVariant) -> Unit
) {
    FlowRow {
        BrivelioThemeVariant.entries.forEach { item ->
            val label = remember(item) {
                item.name.lowercase().replaceFirstChar { it.titlecase() }
            }
            BrivelioChip(
                modifier = Modifier.padding(BrivelioTheme.gap.veryTiny),
                label = label,
                selectionState = if (item == current) {
                    BrivelioSelectionState.Active
                } else {
                    BrivelioSelectionState.Default
                },
                onClick = { onSelect(item) },
            )
        }
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun ThemeVariantSelectionPreview() {
    BrivelioTheme {
        // Using the first declared entry makes that chip the one shown as active.
        ThemeVariantSelection(current = BrivelioThemeVariant.entries.first(), onSelect = {})
    }
}
