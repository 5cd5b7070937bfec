package com.pelratra.android.core.ui.styling.compose.generated.display

import androidx.compose.ui.graphics.painter.Painter

/** A UI model used to display a list of existing icons. */
data class IconDisplayItem(val name: String, val painter: Painter)
