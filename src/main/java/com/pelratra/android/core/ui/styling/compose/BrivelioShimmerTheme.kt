package com.pelratra.android.core.ui.styling.compose

/**
 * As a value class, it is usually represented at runtime by its single value.
 */
@JvmInline
value class BrivelioShimmerTheme(val value: Jj.h_2)
