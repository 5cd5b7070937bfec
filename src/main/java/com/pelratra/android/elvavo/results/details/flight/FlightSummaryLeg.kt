/*
 * Wraps one leg of a merged flight result, optionally with its detail leg, for a summary row whose
 * expanded flag flips on toggleExpansion. Getters derive display values from resultLeg or
 * detailLeg and map expanded to View visibility. The Parcelable methods write and read the five
 * fields in one fixed order so the leg can be rebuilt from a Parcel.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.elvavo.model.flight.FlightDetailLeg
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultSegment
import com.pelratra.android.trips.util.DurationFormatter

data class FlightSummaryLeg(
    val legIndex: Int,
    val isMulticityLeg: Boolean,
    val resultLeg: MergedFlightSearchResultLeg,
    val detailLeg: FlightDetailLeg? = null,
    var expanded: Boolean = false
) : BaseObservable(), Parcelable {
    /**
     * Compares all five properties, including the mutable expanded flag, so toggling expansion
     * changes both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FlightSummaryLeg) {
            return false
        }

        val that = other as FlightSummaryLeg?
        if (legIndex != that!!.legIndex) {
            return false
        }
        if (isMulticityLeg != that.isMulticityLeg) {
            return false
        }
        if (resultLeg != that.resultLeg) {
            return false
        }
        if (if (detailLeg != null) detailLeg != that.detailLeg else that.detailLeg != null) {
            return false
        }
        return expanded == that.expanded
    }

    override fun hashCode(): Int {
        var result = legIndex.hashCode()
        result = 31 * result + isMulticityLeg.hashCode()
        result = 31 * result + resultLeg.hashCode()
        result = 31 * result + if (detailLeg != null) detailLeg.hashCode() else 0
        result = 31 * result + expanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightSummaryLeg(" +
                "legIndex=" + legIndex +
                ", isMulticityLeg=" + isMulticityLeg +
                ", resultLeg=" + resultLeg +
                ", detailLeg=" + detailLeg +
                ", expanded=" + expanded +
                ")"
    }

    fun getAirlineName(): String {
        // Assumes airlineNames has at least one entry; reading index 0 of an empty list throws.
        return resultLeg.airlineNames[0]
    }

    fun getAirlineLogoUrl(): String {
        return resultLeg.airlineLogos[0]
    }

    fun getStopsCount(): Int {
        // Stops are the connections between segments: three segments give two stops, and one
        // segment gives zero.
        return resultLeg.segments.size - 1
    }

    // Returns MIXED_CABIN_TEMP_MARKER when the segments don't all share the first segment's cabin class.
    val cabinClass: String?
        get() {
            // Null when detailLeg or its segments are missing. Example: ECONOMY, ECONOMY, BUSINESS
            // gives the marker, while ECONOMY, ECONOMY gives ECONOMY.
            val segments = detailLeg?.segments
            var lastCabinClass = segments?.getOrNull(0)?.cabinClass
            if (segments != null && segments.any { it.cabinClass != lastCabinClass }) {
                lastCabinClass = MIXED_CABIN_TEMP_MARKER
            }
            return lastCabinClass
        }

    /**
     * Segments without an operating airline name are dropped and repeats removed, keeping
     * first-seen order.
     */
    val operatingAirlines: List<String>
        get() = resultLeg.segments.mapNotNull { s: MergedFlightSearchResultSegment -> s.operatingAirlineName }.distinct()

    /**
     * Paired with getVisibleWhenCollapsed so that exactly one of the two views is shown for the
     * current expanded value.
     */
    fun getVisibleWhenExpanded(): Int {
        return if (expanded) View.VISIBLE else View.GONE
    }

    fun getVisibleWhenCollapsed(): Int {
        return if (expanded) View.GONE else View.VISIBLE
    }

    fun getDurationHHMM(): String {
        return DurationFormatter.duration(resultLeg.durationMinutes)
    }

    fun getDurationForAccessibility(): String {
        return DurationFormatter.durationForAccessibility(resultLeg.durationMinutes)
    }

    fun toggleExpansion() {
        expanded = !expanded
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and the order here must match the argument order read back in
        // ParcelCreator.
        dest.writeInt(legIndex)
        dest.writeInt(if (isMulticityLeg) 1 else 0)
        dest.writeParcelable(resultLeg, flags)
        dest.writeParcelable(detailLeg, flags)
        dest.writeInt(if (expanded) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<FlightSummaryLeg> {

        override fun createFromParcel(source: Parcel): FlightSummaryLeg {
            // resultLeg is asserted non-null on read, while detailLeg may come back null, matching
            // the constructor's types.
            return FlightSummaryLeg(
                source.readInt(),
                source.readInt() != 0,
                source.readParcelable<MergedFlightSearchResultLeg?>(FlightSummaryLeg::class.java.classLoader)!!,
                source.readParcelable(FlightSummaryLeg::class.java.classLoader),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlightSummaryLeg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSummaryLeg> = ParcelCreator()

        /**
         * Returned by cabinClass in place of a real cabin name when the leg's segments mix
         * classes.
         */
        const val MIXED_CABIN_TEMP_MARKER = "MIXED_CABIN"
    }
}
