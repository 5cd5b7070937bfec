/*
 * Holds one composable lambda that places two NumberedFilterIconChip instances in a 16.dp-padded,
 * vertically centered row, spaced 8.dp apart, with no-op clicks.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.filterchip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object NumberedFilterIconChipSingletons {
    @JvmField
    val lambda_359153037: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Omits count so that the chip's default applies, in contrast with the count = 9 chip
            // next to it.
            NumberedFilterIconChip(onClick = {})
            NumberedFilterIconChip(count = 9, onClick = {})
        }
    }
}
