/*
 * Groups airport filter options into departures, arrivals and layovers, offers combined views of
 * them, and carries them across an Android Parcel. writeToParcel writes each list as a size
 * followed by its entries, in departures, arrivals, layovers order. CREATOR reads the same three
 * size-then-entries blocks back in that order, so the two must change together. The combined
 * properties build new lists on every access.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.search.filters.model.OptionFilter

/**
 * Contains the airport options grouped by category: departures, arrivals and layovers.
 */
data class MutableIrisAirportFilter(
    val departures: List<OptionFilter> = emptyList(),
    val arrivals: List<OptionFilter> = emptyList(),
    val layovers: List<OptionFilter> = emptyList(),
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MutableIrisAirportFilter> {
            // Entries are taken as read, null ones included, without a null check.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): MutableIrisAirportFilter {
                // Each MutableList reads its size first and then that many entries, so the
                // argument order here fixes the read order, and a list written with size 0 comes
                // back empty.
                return MutableIrisAirportFilter(
                    departures = MutableList(parcel.readInt()) { parcel.readParcelable<OptionFilter>(MutableIrisAirportFilter::class.java.classLoader) } as List<OptionFilter>,
                    arrivals = MutableList(parcel.readInt()) { parcel.readParcelable<OptionFilter>(MutableIrisAirportFilter::class.java.classLoader) } as List<OptionFilter>,
                    layovers = MutableList(parcel.readInt()) { parcel.readParcelable<OptionFilter>(MutableIrisAirportFilter::class.java.classLoader) } as List<OptionFilter>,
                )
            }

            override fun newArray(size: Int): Array<MutableIrisAirportFilter?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns the airport options of each section.
     */
    val airportsPerSection: List<List<OptionFilter>> get() = listOf(departures, arrivals, layovers)

    /**
     * Keeps section order: 2 departures, 1 arrival and no layovers give 3 entries, and an option
     * held in two sections appears twice.
     */
    val allAirports: List<OptionFilter>
        get() = departures.plus(arrivals).plus(layovers)

    val departuresAndArrivals: List<OptionFilter>
        get() = departures.plus(arrivals)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(departures.size)
        departures.forEach { dest.writeParcelable(it, flags) }

        writeInt(arrivals.size)
        arrivals.forEach { dest.writeParcelable(it, flags) }

        writeInt(layovers.size)
        layovers.forEach { dest.writeParcelable(it, flags) }
    }
}
