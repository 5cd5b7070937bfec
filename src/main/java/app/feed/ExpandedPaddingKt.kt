/*
 * A single 64 dp padding value for Compose code in this package.
 */
package app.feed

import androidx.compose.ui.unit.dp

internal val expandedPadding = 64.dp
