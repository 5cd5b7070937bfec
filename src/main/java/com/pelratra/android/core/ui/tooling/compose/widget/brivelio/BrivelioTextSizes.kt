package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Built-in text-sizing values used when a composable does not receive explicit values.
 */
@Stable
public object BrivelioTextSizes {

    /**
     * Default smallest font size Brivelio text can shrink to when auto-sizing is enabled.
     */
    public val defaultMinFontSize: TextUnit = 12.sp

    /**
     * Smallest font size Brivelio text can use.
     */
    internal val minFontSize: TextUnit = 6.sp

    /**
     * Step by which auto-sized text shrinks its font size.
     *
     * Lower values produce smoother transitions at the cost of more layout passes; higher values are faster but
     * more "steppy".
     */
    internal val defaultAutoSizeStep: TextUnit = 0.5f.sp

    /**
     * Default minimum line count for Brivelio text.
     */
    public const val MIN_LINES: Int = 1

    /**
     * Default maximum line count for Brivelio text, matching the default used by [Text].
     */
    public const val MAX_LINES: Int = Int.MAX_VALUE
}
