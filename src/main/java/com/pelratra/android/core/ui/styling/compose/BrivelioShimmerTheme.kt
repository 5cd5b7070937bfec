package com.pelratra.android.core.ui.styling.compose

import com.valentinilk.shimmer.ShimmerTheme

/**
 * As a value class, it is usually represented at runtime by its single value.
 */
@JvmInline
value class BrivelioShimmerTheme(val value: ShimmerTheme)

/**
 * The name the theme's accessors give the shimmer theme wrapper.
 */
typealias BrivelioShimmer = BrivelioShimmerTheme
