package elevation

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex

/**
 * Raises the element above its siblings by [elevation], so a shadow drawn after this modifier is
 * not painted over by the content that follows it: the higher the elevation, the later the element
 * is drawn.
 */
fun Modifier.elevate(elevation: Dp): Modifier = zIndex(elevation.value)
