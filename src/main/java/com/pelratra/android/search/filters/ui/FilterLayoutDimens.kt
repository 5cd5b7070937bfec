package com.pelratra.android.search.filters.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Object to manage [Dp] sizes for the filter layout.
 */
object FilterLayoutDimens {
    /**
     * This is a plain val because const only allows primitives and String.
     */
    val dividerHeight: Dp = 12.dp

    const val EXPAND_ITEM_THRESHOLD = 7
}
