package com.pelratra.android.core.ui.tooling.compose.widget.brivelio

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Built-in spacing values used by Brivelio composables when no caller override is supplied.
 */
@Stable
public object BrivelioSpacing {

    /**
     * Default vertical padding of 3.dp.
     */
    public val verticalPadding: Dp = 3.dp
}
