/*
 * Keeps one stored composable lambda that draws a single 40 by 40 dp placeholder inside a column
 * padded by 16 dp on each side.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PlaceholderSingletons {
    val placeholderRow = @Composable {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            BrivelioPlaceholder(
                width = 40.dp,
                height = 40.dp
            )
        }
    }
}
