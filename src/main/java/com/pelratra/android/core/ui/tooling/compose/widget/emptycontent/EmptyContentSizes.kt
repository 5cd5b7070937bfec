package com.pelratra.android.core.ui.tooling.compose.widget.emptycontent

import androidx.compose.ui.unit.dp

/**
 * Sizes shared by the EmptyContent composables in this package.
 */
internal object EmptyContentSizes {
    /**
     * Icon size used for the [EmptyContent] part's icon.
     */
    val iconSize = 72.dp
}
