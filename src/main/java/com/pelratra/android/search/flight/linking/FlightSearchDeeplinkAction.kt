/*
 * Carries a streaming flight search request, a result id and a validation error through an Android
 * Parcel, writing and reading the three values in the same order.
 */
package com.pelratra.android.search.flight.linking

import android.os.Parcel
import android.os.Parcelable
import app.flight.deeplink.FlightValidationError
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest

data class FlightSearchDeeplinkAction(
    val request: StreamingFlightSearchRequest? = null,
    val resultId: String? = null,
    val validationError: FlightValidationError = FlightValidationError.NONE,
) : DeepLinkAction {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The request may be null. writeParcelable records the null, so reading it back returns
        // null.
        dest.writeParcelable(request, flags)
        dest.writeString(resultId)
        // The enum is stored by its constant name, so the value can be read back only while that
        // name still exists in FlightValidationError.
        dest.writeString(validationError.name)
    }

    class FlightSearchDeeplinkActionCreator : Parcelable.Creator<FlightSearchDeeplinkAction> {
        override fun createFromParcel(parcel: Parcel): FlightSearchDeeplinkAction {
            // readParcelable needs this class loader to find the request's class.
            // FlightValidationError.valueOf throws IllegalArgumentException for a name that
            // matches no constant.
            return FlightSearchDeeplinkAction(
                request = parcel.readParcelable(FlightSearchDeeplinkAction::class.java.classLoader),
                resultId = parcel.readString(),
                validationError = FlightValidationError.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<FlightSearchDeeplinkAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSearchDeeplinkAction> = FlightSearchDeeplinkActionCreator()
    }
}
