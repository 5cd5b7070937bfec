/*
 * Maps each timeline DividerSize to its height dimension resource; the exhaustive when makes a new
 * enum value a compile error until it gets a mapping.
 */
@file:JvmName("DimensionsKt")

package com.pelratra.android.trips.details.viewholders

import androidx.annotation.DimenRes
import com.pelratra.android.R
import com.pelratra.android.trips.timeline.DividerSize

@get:DimenRes
val DividerSize.dimensionRes: Int
    get() {
        return when (this) {
            DividerSize.SMALL -> R.dimen.tripTimelineSmallDividerHeight
            DividerSize.MEDIUM -> R.dimen.tripTimelineMediumDividerHeight
            DividerSize.LARGE -> R.dimen.tripTimelineLargeDividerHeight
        }
    }
