package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.graphics.painter.Painter

/**
 * Wraps [Painter] object with content descriptions
 */
data class IconPainter(val painter: Painter, val contentDescription: String? = null)
