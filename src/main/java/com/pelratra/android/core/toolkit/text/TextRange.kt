package com.pelratra.android.core.toolkit.text

/**
 * A stretch of text, from [start] (inclusive) to [end] (exclusive), that a marked-up string asks
 * to style.
 */
internal sealed class TextRange {
    abstract val start: Int
    abstract val end: Int
}

/** A stretch of text to show in bold. */
internal data class BoldRange(override val start: Int, override val end: Int) : TextRange()

/** A stretch of text to make clickable. */
internal data class ClickableRange(override val start: Int, override val end: Int) : TextRange()
