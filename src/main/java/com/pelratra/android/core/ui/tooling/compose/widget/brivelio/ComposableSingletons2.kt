/*
 * Holds one composable lambda, created once with the object, that stacks a "Small progress
 * indicator" label above a small circular progress indicator in a column.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier

@Suppress("PrivatePropertyName", "PropertyName")
object ComposableSingletons2 {
    internal val `lambda$-1960794025`: @Composable () -> Unit = {
        Column(
            modifier = Modifier
        ) {
            BrivelioText(
                text = "Small progress indicator"
            )
            BrivelioCircularProgressIndicator(size = CircularProgressIndicatorSize.Small)
        }
    }
}
