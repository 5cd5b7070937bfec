package com.pelratra.android.trips.util

import android.os.Parcelable
import com.pelratra.android.trips.models.details.TripDetails

/** The parcel creators of the trip models, for Java callers. */
object TripParcelCreators {

    @JvmStatic
    fun getTripDetailsCreator(): Parcelable.Creator<TripDetails> = TripDetails.CREATOR
}
