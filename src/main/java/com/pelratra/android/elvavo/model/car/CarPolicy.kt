package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One rental policy of a car search, as the provider rating categories list it by index:
 * its text and the quality key that picks its icon and colour.
 */
@Parcelize
data class CarPolicy(
    val description: String? = null,
    val quality: String? = null,
) : Parcelable
