package com.pelratra.android.elvavo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A business-travel restriction on a result: when disabled, it can't be booked, and the message says why.
 */
@Parcelize
data class CompanyRestriction(
    val isDisabled: Boolean,
    val disabledMessage: String? = null,
) : Parcelable
