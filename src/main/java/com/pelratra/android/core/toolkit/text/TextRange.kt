package com.pelratra.android.core.toolkit.text

/**
 * A part of a text, from [start] (inclusive) to [end] (exclusive), that gets a span.
 */
internal sealed class TextRange(val start: Int, val end: Int)

/**
 * A part to show in bold.
 */
internal class BoldRange(start: Int, end: Int) : TextRange(start, end)

/**
 * A part that reacts to a tap.
 */
internal class ClickableRange(start: Int, end: Int) : TextRange(start, end)
