/*
 * Renders ActionToastButtons with a fixed prompt and two emoji button labels.
 */
package com.pelratra.android.details.flight.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Sample after-click message buttons with a message for disabled clicks. */
internal object AfterClickMessageLambda1 {

    @Composable
    fun invoke() {
        // Unlike AfterClickMessageLambda2, this passes onClickDisabledMessage; the disabled-click
        // callback is an empty lambda.
        ActionToastButtons(
            modifier = Modifier,
            message = "How was Example Travel?",
            textPositive = "\ud83d\udc4d",
            textNegative = "\ud83d\udc4e",
            onClickDisabledCallback = {},
            onClickDisabledMessage = "still looking"
        )
    }
}
