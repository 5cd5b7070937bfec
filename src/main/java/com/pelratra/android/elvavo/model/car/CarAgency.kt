package com.pelratra.android.elvavo.model.car

import android.os.Parcelable
import com.pelratra.android.common.car.search.model.business.CarAgencyLocation
import kotlinx.parcelize.Parcelize

/** The rental agency of a V8 car result, with its pick-up and drop-off offices. */
@Parcelize
data class CarAgency(
    val name: String?,
    val providerCode: String?,
    val pickupLocation: CarAgencyLocation,
    val dropoffLocation: CarAgencyLocation?,
    val isOpaque: Boolean,
) : Parcelable
