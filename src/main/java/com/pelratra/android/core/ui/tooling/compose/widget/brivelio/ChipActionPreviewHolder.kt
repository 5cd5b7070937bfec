/*
 * Holds a composable preview lambda that lays out Brivelio chips in one padded, vertically centred
 * row, one chip for each label pair and selection state.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ChipActionPreviewHolder {
    val lambda858353970 = @Composable {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There are two label pairs, and the first has no secondary label, so chips appear
            // both with and without one.
            for ((label, secondary) in listOf("Label" to  null, "Secondary" to "$2300")) {
                // The inner loop runs over every selection state, so the row holds twice as many
                // chips as there are states; with three states it holds six.
                for (selectionState in BrivelioSelectionState.entries) {
                    BrivelioChip(
                        label = label,
                        secondaryLabel = secondary,
                        selectionState = selectionState,
                        onClick = {}
                    )
                }
            }
        }
    }
}
