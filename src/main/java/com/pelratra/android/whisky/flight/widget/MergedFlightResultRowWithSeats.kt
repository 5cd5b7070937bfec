/*
 * Renders one flight result as a stack of per-segment rows plus a mixed-cabin warning. bindTo
 * stores the trip and the travelers, then updateUi calls populateSegments. That method walks every
 * leg and every segment in order, pairs each segment with its airline name, logo URL and codeshare
 * entry, and hands them to one FlightWhiskySegmentLayout. The first population creates the rows
 * and later ones reuse them by position. Only the trip is kept in SavedState, so a restore
 * re-renders only when travelers were already bound.
 */
package com.pelratra.android.whisky.flight.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cf.flightsearch.R
import com.pelratra.android.core.util.ParcelableUtils
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler
import com.pelratra.android.whisky.flight.model.api.FlightTripInfo
import com.pelratra.android.whisky.flight.model.api.FlightTripInfoCodeShare
import com.pelratra.android.whisky.flight.model.api.FlightTripInfoLeg

class MergedFlightResultRowWithSeats : LinearLayout {

    private val segmentsContainer: LinearLayout
    private val mixedCabinClassesWarning: TextView

    /**
     * Both lateinit fields must be set before populateSegments or SavedState reads them; bindTo
     * sets both, while a restore sets only the trip.
     */
    private lateinit var flightTripInfo: FlightTripInfo
    private lateinit var travelers: List<WhiskyTraveler>

    constructor(context: Context) : super(context) {
        inflate(context, this)
        this.segmentsContainer = findViewById(R.id.legsContainer)
        this.mixedCabinClassesWarning = findViewById(R.id.mixedCabinClassesWarning)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, this)
        this.segmentsContainer = findViewById(R.id.legsContainer)
        this.mixedCabinClassesWarning = findViewById(R.id.mixedCabinClassesWarning)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, this)
        this.segmentsContainer = findViewById(R.id.legsContainer)
        this.mixedCabinClassesWarning = findViewById(R.id.mixedCabinClassesWarning)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, this)
        this.segmentsContainer = findViewById(R.id.legsContainer)
        this.mixedCabinClassesWarning = findViewById(R.id.mixedCabinClassesWarning)
    }

    public override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState(), this)
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.getSuperState())
            this.flightTripInfo = state.flightTripInfo
            // Travelers are not part of SavedState, so the rows can only be rebuilt if bindTo ran
            // earlier on this instance; otherwise the restored trip waits for the next bindTo,
            // which replaces it.
            if (this::travelers.isInitialized) {
                updateUi()
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun inflate(context: Context, parent: ViewGroup) {
        LayoutInflater.from(context).inflate(R.layout.whisky_flightresult_row, parent, true)
    }

    fun bindTo(flightTripInfo: FlightTripInfo, travelers: List<WhiskyTraveler>) {
        this.flightTripInfo = flightTripInfo
        this.travelers = travelers

        updateUi()
    }

    private fun updateUi() {
        populateSegments()
    }

    private fun populateSegments() {
        val container = segmentsContainer
        val childCount = container.childCount
        val visibility: Int
        // An empty container means this is the first population: one row is created per segment
        // across all legs, in leg order and then segment order.
        if (childCount == 0) {
            for (leg in flightTripInfo.legs) {
                for ((j, segment) in leg.segments.withIndex()) {
                    val segmentView = FlightWhiskySegmentLayout(context)
                    val airlineName = flightTripInfo.getAirlineName(segment.airlineCode)
                    val airlineLogoUrl = flightTripInfo.getAirlineLogourl(segment.airlineCode)
                    val codeshareInfo = getSegmentCodeshare(leg, j)
                    segmentView.setData(segment, airlineName, airlineLogoUrl, codeshareInfo, travelers)
                    container.addView(segmentView)
                }
            }
        } else {
            // Later calls reuse the existing rows, which requires the total segment count to equal
            // the row count; for example, legs of 2 and 1 segments give 3 rows, and rebinding a
            // trip with 4 segments throws with needed 4 rows, had 3.
            var numberOfSegments = 0
            for (leg in flightTripInfo.legs) {
                numberOfSegments += leg.segments.size
            }
            if (childCount != numberOfSegments) {
                throw IllegalStateException("can't repopulate segments with mismatching sizes. needed $numberOfSegments rows, had $childCount")
            }
            // i counts rows across all legs while j restarts at each leg, so j indexes the leg's
            // codeShares and i indexes the container.
            var i = 0
            for (leg in flightTripInfo.legs) {
                for ((j, segment) in leg.segments.withIndex()) {
                    val segmentView = container.getChildAt(i) as FlightWhiskySegmentLayout
                    val airlineName = flightTripInfo.getAirlineName(segment.airlineCode)
                    val airlineLogoUrl = flightTripInfo.getAirlineLogourl(segment.airlineCode)
                    val codeshareInfo = getSegmentCodeshare(leg, j)
                    segmentView.setData(segment, airlineName, airlineLogoUrl, codeshareInfo, travelers)
                    i++
                }
            }
        }
        val mixedCabinClassesWarning = mixedCabinClassesWarning
        // Set on both paths, so after every rebind the warning follows the current trip's
        // isMixedCabin flag.
        visibility = if (flightTripInfo.isMixedCabin) 0 else 8
        mixedCabinClassesWarning.visibility = visibility
    }

    /**
     * codeShares is read at the same index as segments, so each leg needs at least as many
     * codeshare entries as segments, and each entry must be a FlightTripInfoCodeShare or the cast
     * throws. The flight number comes from the segment and the nullable operating airline name
     * from the codeshare entry.
     */
    private fun getSegmentCodeshare(leg: FlightTripInfoLeg, segmentIdx: Int): CodeshareInfo {
        val segment = leg.segments[segmentIdx]
        val isCodeShare = (leg.codeShares[segmentIdx] as FlightTripInfoCodeShare).isCodeShare
        val flightNumber = segment.flightNumber
        val operatingAirlineName = (leg.codeShares[segmentIdx] as FlightTripInfoCodeShare).operatingAirlineName
        return CodeshareInfo(isCodeShare, flightNumber, operatingAirlineName)
    }

    private class SavedState : BaseSavedState {
        internal var flightTripInfo: FlightTripInfo

        /**
         * Reads the widget's lateinit trip, so saving state before bindTo or a restore has set it
         * throws.
         */
        internal constructor(superState: Parcelable?, widget: MergedFlightResultRowWithSeats) : super(superState) {
            this.flightTripInfo = widget.flightTripInfo
        }

        /**
         * Used by CREATOR when the framework rebuilds the state; the trip is read after the
         * superclass fields, in the same order writeToParcel writes them.
         */
        private constructor(`in`: Parcel) : super(`in`) {
            this.flightTripInfo = ParcelableUtils.readParcelable(`in`, FlightTripInfo.CREATOR)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            ParcelableUtils.writeParcelable(dest, flightTripInfo, flags)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class CodeshareInfo(val isCodeShare: Boolean, val flightNumber: String, val airlineName: String?)
}
