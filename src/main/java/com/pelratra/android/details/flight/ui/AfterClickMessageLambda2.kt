/*
 * Renders ActionToastButtons with a fixed prompt and two emoji labels, leaving
 * onClickDisabledMessage at its default.
 */
package com.pelratra.android.details.flight.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Sample after-click message buttons. */
internal object AfterClickMessageLambda2 {

    @Composable
    fun invoke() {
        // An empty lambda is passed for disabled clicks.
        ActionToastButtons(
            modifier = Modifier,
            message = "How was Example Travel?",
            textPositive = "\ud83d\udc4d",
            textNegative = "\ud83d\udc4e",
            onClickDisabledCallback = {},
        )
    }
}
