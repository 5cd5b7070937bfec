/*
 * Wraps an existing painter so that it draws with a tint colour filter while reporting the same
 * intrinsic size.
 */
@file:JvmName("PainterExtensionsKt")

package com.pelratra.android.core.ui.styling.compose

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Returns a Painter that draws this painter with a given color.
 */
fun Painter.tinted(color: Color): Painter = object : Painter() {
    override fun DrawScope.onDraw() = with(this@tinted) {
        // The wrapped painter is drawn at the wrapper's current draw size, so it fills whatever
        // bounds the wrapper is given.
        draw(size, colorFilter = ColorFilter.tint(color))
    }

    // Layout measures the tinted wrapper exactly as it would measure the original painter.
    override val intrinsicSize: Size
        get() = this@tinted.intrinsicSize
}
