/*
 * Renders one HalfImageTile from a fixed sample state with a no-op click. An aspect ratio below 1
 * makes the tile taller than it is wide.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun HalfImageTileLambda() {
    val modifier = Modifier.aspectRatio(0.86956525f)
    val tileState = HalfImageTileState("https://example.com/image.jpg", "Punta Cana", "1hr 42m, non-stop", "Tue 2/2", "Wed 2/12", "from $99")
    HalfImageTile(modifier = modifier, state = tileState, onClick = {})
}
