/*
 * Holds a composable preview lambda that lays out example checkboxes in two labelled rows. The
 * first row shows two checkboxes driven by a Boolean checked flag, and the second shows three
 * driven by a CheckState value. Each checkbox sits in its own white Box, separated by medium
 * horizontal spacers. The lambda is stored once in an object, so every caller gets the same
 * instance.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

object BrivelioCheckboxSingletons {
    // Preview content showing plain and multi-state checkboxes
    internal val checkboxPreviewContent: @Composable () -> Unit = {
        Column {
            BrivelioText("Normal Checkbox", style = BrivelioThemeAccessors.typography.bodySmallEmphasis)
            Row(modifier = Modifier.padding(16.dp)) {
                // Each checkbox sits on a fixed white backdrop, so it is drawn against the same
                // light colour whatever the surrounding theme is.
                Box(modifier = Modifier.background(Color.White)) {
                    BrivelioCheckbox(checked = true, enabled = true)
                }
                BrivelioHorizontalSpacer(SpacerSize.Medium)
                Box(modifier = Modifier.background(Color.White)) {
                    // This matches the checkbox beside it but adds a no-op change callback, and
                    // remember keeps one lambda instance across recompositions.
                    BrivelioCheckbox(checked = true, enabled = true, onCheckedChange = remember { { _: Boolean -> } })
                }
            }
            BrivelioText("Multi state Checkbox", style = BrivelioThemeAccessors.typography.bodySmallEmphasis)
            Row(modifier = Modifier.padding(16.dp)) {
                Box(modifier = Modifier.background(Color.White)) {
                    // The first multi-state example passes no click handler, while the partially
                    // checked and unchecked ones pass a remembered empty onClick.
                    BrivelioCheckbox(state = CheckState.Checked, enabled = true)
                }
                BrivelioHorizontalSpacer(SpacerSize.Medium)
                Box(modifier = Modifier.background(Color.White)) {
                    BrivelioCheckbox(state = CheckState.PartiallyChecked, enabled = true, onClick = remember { {} })
                }
                BrivelioHorizontalSpacer(SpacerSize.Medium)
                Box(modifier = Modifier.background(Color.White)) {
                    BrivelioCheckbox(state = CheckState.Unchecked, enabled = true, onClick = remember { {} })
                }
            }
        }
    }
}
