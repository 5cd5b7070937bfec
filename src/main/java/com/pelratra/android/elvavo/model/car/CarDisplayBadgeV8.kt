package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A badge of a V8 car result: its type and the text to show. */
@Parcelize
data class CarDisplayBadgeV8(
    val badgeType: CarBadge2?,
    val displayName: String?,
) : Parcelable
