/*
 * Holds two parameterless composable lambdas, each rendering one IllustrationTile with a fixed
 * title, a fixed subtitle, an empty image URL and a no-op click handler. Both pass identical
 * arguments, so they draw the same tile; neither reads state or takes parameters.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public object IllustrationTileSingletons {
    internal val alternateIllustrationTile: @Composable () -> Unit = @Composable {
        // Aspect ratio 0.85 is width over height: a 170dp-wide tile is 200dp tall. onClick does
        // nothing here.
        IllustrationTile(
            modifier = Modifier.aspectRatio(.85f),
            state = IllustrationTileState(
                title = "Price Alerts",
                subtitle = "We'll let you know if prices change",
                imageUrl = "",
            ),
            onClick = { }
        )
    }

    /**
     * Makes the same call as alternateIllustrationTile, so a change to one lambda's arguments must
     * be copied to the other to keep them matching.
     */
    internal val illustrationTile: @Composable () -> Unit = @Composable {
        IllustrationTile(
            modifier = Modifier.aspectRatio(.85f),
            state = IllustrationTileState(
                title = "Price Alerts",
                subtitle = "We'll let you know if prices change",
                imageUrl = "",
            ),
            onClick = { }
        )
    }
}
