/*
 * Builds a flight leg card. configure sizes two id arrays to the leg's segment count. inflateViews
 * then adds one segment view per segment, with a layover view before every segment but the first.
 * configureViews hands each segment, its codeshare segment and the following segment to those
 * children. readDetailsResponse later walks the same indices to give each segment view, and the
 * layover after it, the detail data for that leg. Only the id arrays are kept as state; they are
 * saved and restored so that inflateViews rebuilds the children under the same ids.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pelratra.android.core.util.ViewUtils
import com.pelratra.android.elvavo.model.flight.FlightCodeshareLeg
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg

/**
 * A vertical list of a leg's segment views with a layover view between each pair. configure must
 * run before readDetailsResponse, because it reads the lateinit id arrays.
 */
class FlightLegCardRefreshView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One view id per segment index; 0 marks an id that has not been generated yet.
     */
    lateinit var segmentLayoutIds: IntArray
    /**
     * Sized like segmentLayoutIds but indexed by the segment that follows the layover, so slot 0
     * is never used and stays 0.
     */
    lateinit var layoverViewIds: IntArray

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * An unconfigured card saves only the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable? =
        if (this::segmentLayoutIds.isInitialized && this::layoverViewIds.isInitialized) SavedState(super.onSaveInstanceState(), this) else super.onSaveInstanceState()

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            segmentLayoutIds = state.segmentLayoutIds
            layoverViewIds = state.layoverViewIds
            // Rebuilding the children under the saved ids lets each child's own saved state, which
            // the framework keys by view id, reach the new views. configureViews is not called
            // here because no leg is available.
            inflateViews()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    fun configure(leg: MergedFlightSearchResultLeg, codeshareLeg: FlightCodeshareLeg) {
        segmentLayoutIds = IntArray(leg.segments.size)
        layoverViewIds = IntArray(leg.segments.size)

        inflateViews()
        configureViews(leg, codeshareLeg)
    }

    fun readDetailsResponse(response: FlightDetailsResponse,
                            legnum: Int,
                            showCarryOnWarning: Boolean) {
        // legnum selects the leg in the response. Its segments are read by the same indices as the
        // configured leg, so it needs at least as many segments as segmentLayoutIds has entries.
        val leg = response.legs[legnum]

        val legSize = segmentLayoutIds.size
        // The range is empty when the leg has no segments, and then nothing is touched.
        for (i in 0..legSize - 1) {
            val segLayout = findViewById<FlightSegmentRefreshLayout>(computeSegmentLayoutId(i))
            val detailSegment = leg.segments[i]
            segLayout.setDetailSegment(detailSegment)
            val nextView = i + 1
            // For three segments, detail segment 0 goes to the layover at index 1 and segment 1 to
            // index 2. Segment 2 has no layover after it, because 3 is not below the array size of
            // 3.
            if (nextView < layoverViewIds.size) {
                val layoverView = findViewById<FlightLayoverRefreshLayout>(computeLayoverViewId(nextView))
                layoverView.readDetailsResponse(detailSegment)
            }
        }
    }


    // Segment views alternate with layover views; a layover precedes every segment but the first
    private fun inflateViews() {
        // Clearing first means a repeat call, from configure or from restoration, does not stack a
        // second set of children.
        removeAllViews()
        val legSize = segmentLayoutIds.size
        for (i in 0..legSize - 1) {
            // For two segments the child order is segment 0, layover 1, segment 1.
            if (i > 0) {
                val layoverView = FlightLayoverRefreshLayout(context)
                layoverView.id = computeLayoverViewId(i)
                addView(layoverView)
            }

            val segLayout = FlightSegmentRefreshLayout(context)
            segLayout.id = computeSegmentLayoutId(i)
            addView(segLayout)
        }
    }

    private fun configureViews(leg: MergedFlightSearchResultLeg,
                               codeshareLeg: FlightCodeshareLeg) {
        val legSize = segmentLayoutIds.size
        for (i in 0..legSize - 1) {
            val segment = leg.segments[i]
            val codeshareSegment = codeshareLeg.codeshareSegments[i]
            val segLayout = findViewById<FlightSegmentRefreshLayout>(computeSegmentLayoutId(i))
            // codeshareSegments must have an entry for every segment index of the leg.
            segLayout.configure(leg, segment, codeshareSegment)

            val nextView = i + 1
            if (nextView < layoverViewIds.size) {
                val layoverView = findViewById<FlightLayoverRefreshLayout>(computeLayoverViewId(nextView))
                val nextSegment = leg.segments[nextView]
                // The layover between segment i and segment i+1 gets both, because its flags
                // compare this arrival with the next departure.
                layoverView.configure(segment, nextSegment)
            }
        }
    }

    // Generates a view id on first use and remembers it for state restoration
    private fun computeSegmentLayoutId(index: Int): Int {
        var result = segmentLayoutIds[index]
        // Once stored, an id stays fixed, so later lookups and restored children find the same
        // view.
        if (result == 0) {
            result = ViewUtils.generateViewId()
            segmentLayoutIds[index] = result
        }
        return result
    }

    /**
     * Uses the same lazy scheme as computeSegmentLayoutId, for the layover array.
     */
    private fun computeLayoverViewId(index: Int): Int {
        var result = layoverViewIds[index]
        if (result == 0) {
            result = ViewUtils.generateViewId()
            layoverViewIds[index] = result
        }
        return result
    }

    /**
     * Parcels the two id arrays after the superclass state.
     */
    class SavedState : BaseSavedState {

        var segmentLayoutIds: IntArray
        var layoverViewIds: IntArray

        constructor(superState: Parcelable?, widget: FlightLegCardRefreshView) : super(superState) {
            segmentLayoutIds = widget.segmentLayoutIds
            layoverViewIds = widget.layoverViewIds
        }

        constructor(parcel: Parcel) : super(parcel) {
            // Read in the same order writeToParcel writes them. The !! holds because both fields
            // are non-null when written.
            segmentLayoutIds = parcel.createIntArray()!!
            layoverViewIds = parcel.createIntArray()!!
        }

        override fun writeToParcel(dest: Parcel?, flags: Int) {
            super.writeToParcel(dest, flags)
            dest?.writeIntArray(segmentLayoutIds)
            dest?.writeIntArray(layoverViewIds)
        }


        /**
         * Naming the companion CREATOR makes Kotlin emit it as the static CREATOR field the
         * framework reads when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
