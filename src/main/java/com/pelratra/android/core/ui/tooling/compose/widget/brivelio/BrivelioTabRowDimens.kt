/*
 * Holds fixed dp spacing sizes used by the tab row widget.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.unit.dp

object BrivelioTabRowDimens {
    val borderWith = 2.dp
    val verticalPadding = 10.dp
}
