package com.pelratra.android.admin.features.common.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds one shared card dimension, a 62 dp vertical padding.
 */
internal object CardDimensions {
    val verticalPadding: Dp = 62.dp
}
