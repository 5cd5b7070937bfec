package com.pelratra.android.explore.details

import androidx.annotation.ColorRes

/** One coloured segment of a chart bar: its height as a share of the bar (0 to 1) and its colour. */
data class ChartBarSegment(val value: Float, @ColorRes val colorResId: Int)
