/*
 * Carries a list of recently clicked flights, a map of flight poll responses and a map of airline
 * logo strings across Android Parcel boundaries. writeToParcel writes three sections in a fixed
 * order: clicks, then poll responses, then logos. Each section starts with its size.
 * CREATOR.createFromParcel reads the sections back in that same order, so a change to one side
 * must be mirrored on the other. Both maps are rebuilt as LinkedHashMap and keep the order in
 * which entries were written.
 */
package com.pelratra.android.elvavo.model.recentlyclicked

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import java.util.ArrayList
import java.util.LinkedHashMap

data class RecentlyClickedFlightsResults(var clicks: List<RecentlyClickedFlight>, val searchPollResponses: Map<String, FlightPollResponse>, val airlineLogos: Map<String, String>) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RecentlyClickedFlightsResults> = object : Parcelable.Creator<RecentlyClickedFlightsResults> {
            // Keys and values are read back as written, without null checks
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(inParcel: Parcel): RecentlyClickedFlightsResults {
                // The clicks were written with their own writeToParcel, not writeParcelable, so no
                // class name comes before each one, and RecentlyClickedFlight.CREATOR reads them
                // straight off the parcel.
                val clicksLength = inParcel.readInt()
                val clicks = ArrayList<RecentlyClickedFlight>(clicksLength)
                for (i in 0 until clicksLength) {
                    clicks.add(RecentlyClickedFlight.CREATOR.createFromParcel(inParcel))
                }
                // Poll responses were written with writeParcelable, so readParcelable needs a
                // class loader that can find FlightPollResponse. A size of zero gives an empty
                // map.
                val pollResponseSize = inParcel.readInt()
                val pollResponseKeys = LinkedHashMap<String?, FlightPollResponse?>(pollResponseSize)
                for (j in 0 until pollResponseSize) {
                    pollResponseKeys[inParcel.readString()] = inParcel.readParcelable<FlightPollResponse>(RecentlyClickedFlightsResults::class.java!!.getClassLoader())
                }
                // For example, two logos are read as the int 2, then key, value, key, value.
                val airlineLogosSize = inParcel.readInt()
                val airlineLogoKeys = LinkedHashMap<String?, String?>(airlineLogosSize)
                for (j in 0 until airlineLogosSize) {
                    airlineLogoKeys[inParcel.readString()] = inParcel.readString()
                }
                return RecentlyClickedFlightsResults(clicks, pollResponseKeys as Map<String, FlightPollResponse>, airlineLogoKeys as Map<String, String>)
            }

            override fun newArray(size: Int): Array<RecentlyClickedFlightsResults?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of sections and fields here must match createFromParcel exactly, or every later
     * read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.clicks.size)
        for (clickCalled in clicks) {
            clickCalled.writeToParcel(dest, flags)
        }
        dest.writeInt(this.searchPollResponses.size)
        for ((key, value) in searchPollResponses) {
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }
        dest.writeInt(this.airlineLogos.size)
        for ((key1, value1) in airlineLogos) {
            dest.writeString(key1)
            dest.writeString(value1)
        }
    }
}
