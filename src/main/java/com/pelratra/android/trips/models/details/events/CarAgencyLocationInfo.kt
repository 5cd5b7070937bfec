package com.pelratra.android.trips.models.details.events

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Where a rental agency's desk is (in the terminal, at the airport, a shuttle ride away, ...); null
 * when the service does not know.
 */
@Keep
@Parcelize
data class CarAgencyLocationInfo(
    @SerializedName("locationType") val locationType: PickupLocationType? = null,
) : Parcelable
