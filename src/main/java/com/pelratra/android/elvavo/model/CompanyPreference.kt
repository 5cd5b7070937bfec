package com.pelratra.android.elvavo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Whether the user's company prefers or recommends a result.
 */
@Parcelize
data class CompanyPreference(
    val isPreferred: Boolean,
    val isRecommended: Boolean,
) : Parcelable
