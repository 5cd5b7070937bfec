/*
 * Carries an optional origin airport and a required destination airport through an Android Parcel.
 * writeToParcel writes an int flag, then the origin's fields only when the flag is 1, and then the
 * destination. The creator reads them back in exactly that order, so both sides must change
 * together.
 */
package com.pelratra.android.search.flight.linking

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.deeplink.DeepLinkAction

data class FlightSEODeepLinkAction(
    val origin: FlightSEODeepLinkActionAirport? = null,
    val destination: FlightSEODeepLinkActionAirport = FlightSEODeepLinkActionAirport(),
) : DeepLinkAction {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading flag marks whether the optional origin follows
        origin?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // The destination is always written because it cannot be null. With no origin, the parcel
        // holds 0 followed only by the destination's fields.
        destination.writeToParcel(dest, flags)
    }

    class FlightSEODeepLinkActionCreator : Parcelable.Creator<FlightSEODeepLinkAction> {
        override fun createFromParcel(parcel: Parcel): FlightSEODeepLinkAction {
            return FlightSEODeepLinkAction(
                origin = if (parcel.readInt() != 0) FlightSEODeepLinkActionAirport.CREATOR.createFromParcel(parcel) else null,
                destination = FlightSEODeepLinkActionAirport.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FlightSEODeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This exposes CREATOR as a static field, which is where Android's Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSEODeepLinkAction> = FlightSEODeepLinkActionCreator()
    }
}
