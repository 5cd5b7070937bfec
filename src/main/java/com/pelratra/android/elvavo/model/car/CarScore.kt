package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A provider's rental score as the search returns it: the display score and its sentiment text.
 */
@Parcelize
data class CarScore(
    val message: String? = null,
    val score: String? = null,
) : Parcelable
