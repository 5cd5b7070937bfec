/*
 * Holds one shared composable lambda rendering BrivelioActionText with fixed sample text and an
 * empty click handler.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Composable

internal object BrivelioActionTextSingletons {
    val lambda: @Composable() () -> Unit = {
        BrivelioActionText(text = "Action text", onClick = {})
    }
}
