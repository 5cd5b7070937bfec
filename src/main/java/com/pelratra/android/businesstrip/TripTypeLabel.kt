/*
 * Chooses the label text and icon for a trip's type; the boolean constructor picks the business
 * resources when true and the personal ones when false.
 */
package com.pelratra.android.businesstrip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.R

internal class TripTypeLabel(@StringRes val textResId: Int, @DrawableRes val iconResId: Int) : BaseObservable() {

    constructor(businessTrip: Boolean) : this(
        if (businessTrip) R.string.BUSINESS_TRIP_LABEL else R.string.PERSONAL_TRIP_LABEL,
        if (businessTrip) R.drawable.ic_brivelio_business else R.drawable.ic_brivelio_hide,
    )
}
