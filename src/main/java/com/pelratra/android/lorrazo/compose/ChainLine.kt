/*
 * Draws a chain-like divider: a horizontal line across the middle of the canvas, with evenly
 * spaced rounded squares threaded on it. ChainLine caches a drawing lambda keyed on its inputs and
 * passes it to Canvas, which runs drawLines against the current canvas size on each draw.
 */
package com.pelratra.android.lorrazo.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ChainLine(
    modifier: Modifier = Modifier,
    count: Int,
    color1: Color,
    color2: Color,
    strokeWidth: Dp,
    dotSize: Dp,
    gap: Dp,
) {
    // The lambda is rebuilt only when one of the six keys changes. The size is read inside it at
    // draw time, so a resize redraws without needing a new lambda.
    val remoteFun: DrawScope.() -> Unit = remember(count, color1, color2, strokeWidth, dotSize, gap) {
        {
            drawLines(color1, count, dotSize, color2, gap, strokeWidth)
        }
    }
    Canvas(modifier = modifier, onDraw = remoteFun)
}

// Draws a horizontal line through the middle with [count] evenly spaced, filled and outlined rounded squares on it.
private fun DrawScope.drawLines(
    color1: Color,
    count: Int,
    dotSize: Dp,
    color2: Color,
    gap: Dp,
    strokeWidth: Dp
) {
    val dotSize = dotSize.toPx()
    val strokeWidth = strokeWidth.toPx()
    val gap = gap.toPx()
    // Dividing by count + 1 leaves equal margins at both ends. For example, a 250-px-wide canvas
    // with count 4 gives a tick of 50, which centers the squares at 50, 100, 150 and 200.
    val tick = size.width / (count + 1)
    drawLine(
        color = color1,
        start = Offset(0f, size.height / 2),
        end = Offset(size.width, size.height / 2),
        strokeWidth = strokeWidth
    )
    val cornerRadius = CornerRadius(gap, gap)
    val squareSize = Size(dotSize, dotSize)
    val stroke = Stroke(width = strokeWidth)
    for (i in 1..count) {
        val offset = Offset(i * tick - dotSize / 2, size.height / 2 - dotSize / 2)
        // The fill is drawn before its outline, and both come after the line, so each outline sits
        // on top and the squares cover the line beneath them.
        drawRoundRect(color = color2, topLeft = offset, size = squareSize, cornerRadius = cornerRadius)
        drawRoundRect(
            color = color1,
            topLeft = offset,
            size = squareSize,
            cornerRadius = cornerRadius,
            style = stroke
        )
    }
}

@Preview
@Composable
fun ChainLinePreview() {
    Column(modifier = Modifier) {
        // Runs counts 0 through 5. With count 0 the loop in drawLines is empty, so only the line
        // shows.
        for (i in 0.rangeTo(5)) {
            ChainLine(
                modifier = Modifier
                    .height(50.dp)
                    .width(250.dp)
                    .background(Color.Magenta),
                count = i,
                color1 = Color.Black,
                color2 = Color.Magenta,
                strokeWidth = 2.dp,
                dotSize = 10.dp,
                gap = 4.dp
            )
        }
    }
}
