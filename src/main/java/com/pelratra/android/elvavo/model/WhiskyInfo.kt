package com.pelratra.android.elvavo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The in-app checkout of a provider's offer: the booking it checks out, and whether it is selected.
 */
@Parcelize
data class WhiskyInfo(
    val bookingId: String?,
    val isSelected: Boolean,
) : Parcelable
