/*
 * Holds the fixed horizontal (8 dp) and vertical (10 dp) padding values, exposed read-only through
 * getters over private constants.
 */
package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object BrivelioPadding {

    private val VerticalPadding: Dp = 10.dp

    private val HorizontalPadding: Dp = 8.dp

    val horizontalPadding: Dp
        get() = HorizontalPadding

    val verticalPadding: Dp
        get() = VerticalPadding
}
