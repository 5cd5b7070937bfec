package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pick-up and drop-off places a car poll answered for: location codes and display names.
 */
@Parcelize
data class CarQueryInfo(
    val pickupCode: String? = null,
    val pickupLocation: String? = null,
    val dropoffCode: String? = null,
    val dropoffLocation: String? = null,
) : Parcelable
