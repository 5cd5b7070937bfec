/*
 * Holds guest-count and bed text; visibility defaults to GONE when guestCount is null or empty.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.view.View

class GuestAndBedViewModel @JvmOverloads constructor(
    val guestCount: String?,
    val bedDetails: String?,
    val visibility: Int = if (guestCount.isNullOrEmpty()) View.GONE else View.VISIBLE
)
