package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Layout values of the full-height modal sheets. */
object BrivelioModalBottomSheetDefaults {
    /** Space kept between the status bar and the top of a sheet that opens fully expanded. */
    val topOffset: Dp = 16.dp
}
