/*
 * Holds a composable preview that renders PriceAlertComposeView inside a Row padded by the theme's
 * small gap.
 */
package com.pelratra.android.pricealerts.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors

internal object PriceAlertComposeSingletons {
    internal val priceAlertComposePreview: @Composable () -> Unit =
        {
            Row(
                modifier = Modifier.padding(BrivelioThemeAccessors.gap.small)
            ) {
                // The arguments are positional: false, true and a no-op callback. Their meaning
                // depends on PriceAlertComposeView's parameter order.
                PriceAlertComposeView(false, true, {})
            }
        }

}
