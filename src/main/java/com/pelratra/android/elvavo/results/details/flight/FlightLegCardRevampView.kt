/*
 * Builds the vertical card for one flight leg: a segment view for each segment, with a layover
 * view between each pair of neighbours. configure sizes two id arrays to the segment count,
 * inflates the children with generated ids and then fills them from the search-result leg.
 * readDetailsResponse later finds the same children by those ids and passes them detail segments.
 * SavedState keeps the id arrays, and onRestoreInstanceState recreates children with the same ids.
 * configure must run before readDetailsResponse, because both arrays are lateinit.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResultLeg

/**
 * this is the main container for each leg of the flight details layout
 *
 * it will inflate segments and layovers as needed
 */
class FlightLegCardRevampView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Holds one entry per segment. 0 means no id has been assigned yet, and computeSegmentLayoutId
     * fills the entry on first use.
     */
    lateinit var segmentLayoutIds: IntArray
    /**
     * Sized to the segment count, but index 0 is never used. Entry i is the layover placed just
     * before segment i.
     */
    lateinit var layoverViewIds: IntArray

    /**
     * CHANGING makes the container animate size changes of existing children, and not only
     * additions and removals.
     */
    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setLayoutTransition(layoutTransition)
    }

    /**
     * Stores the generated id the first time, so inflation, lookups and saved state all see the
     * same value.
     */
    private fun computeLayoverViewId(index: Int): Int {
        var viewId = layoverViewIds[index]
        if (viewId == 0) {
            viewId = View.generateViewId()
            layoverViewIds[index] = viewId
        }
        return viewId
    }

    private fun computeSegmentLayoutId(index: Int): Int {
        var viewId = segmentLayoutIds[index]
        if (viewId == 0) {
            viewId = View.generateViewId()
            segmentLayoutIds[index] = viewId
        }
        return viewId
    }

    /**
     * For three segments, segments 0 to 2 are configured, and layovers 1 and 2 receive (segment 0,
     * segment 1) and (segment 1, segment 2). The !! calls throw if a view is missing or a segment
     * is null.
     */
    private fun configureViews(leg: MergedFlightSearchResultLeg) {
        for (i in segmentLayoutIds.indices) {
            val segment = leg.segments[i]
            val view = findViewById<FlightSegmentRevampLayout>(computeSegmentLayoutId(i))!!
            view.configure(leg, segment!!)
            if (i + 1 < layoverViewIds.size) {
                val layoverView = findViewById<FlightLayoverRevampLayout>(computeLayoverViewId(i + 1))!!
                val nextSegment = leg.segments[i + 1]
                layoverView.configure(segment, nextSegment)
            }
        }
    }

    /**
     * Clearing first keeps repeated configure or restore calls from duplicating children. For
     * three segments, the children are added in the order segment 0, layover 1, segment 1, layover
     * 2, segment 2.
     */
    private fun inflateViews() {
        removeAllViews()
        for (i in segmentLayoutIds.indices) {
            if (i > 0) {
                val layoverView = FlightLayoverRevampLayout(context).apply {
                    id = computeLayoverViewId(i)
                }
                addView(layoverView)
            }

            val segmentView = FlightSegmentRevampLayout(context).apply {
                id = computeSegmentLayoutId(i)
            }
            addView(segmentView)
        }
    }

    /**
     * Fresh zero-filled arrays mean every configure generates new ids.
     */
    fun configure(leg: MergedFlightSearchResultLeg) {
        segmentLayoutIds = IntArray(leg.segments.size)
        layoverViewIds = IntArray(leg.segments.size)
        inflateViews()
        configureViews(leg)
    }

    /**
     * No leg is available here, so configureViews is not called. The framework restores a
     * ViewGroup's own state before its children's, so the rebuilt children can then receive their
     * saved state by matching id.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            segmentLayoutIds = state.segmentLayoutIds
            layoverViewIds = state.layoverViewIds
            inflateViews()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    @Suppress("SwallowedException")
    override fun onSaveInstanceState(): Parcelable? {
        val ss = super.onSaveInstanceState()
        // Before configure the lateinit arrays are unset, so only the superclass state is
        // returned.
        if (!this::segmentLayoutIds.isInitialized || !this::layoverViewIds.isInitialized) return ss
        return SavedState(ss, this)
    }

    /**
     * Walks the same indices as configureViews, so response.legs[legnum] needs at least as many
     * segments as the configured leg. Detail segment i goes to segment view i, and layover i+1
     * receives detail segments i and i+1.
     */
    fun readDetailsResponse(
        response: FlightDetailsResponse,
        legnum: Int
    ) {
        val leg = response.legs[legnum]
        for (i in segmentLayoutIds.indices) {
            val view = findViewById<FlightSegmentRevampLayout>(computeSegmentLayoutId(i))!!
            val detailSegment = leg.segments[i].apply {
                view.setDetailSegment(this)
            }
            if (i + 1 < layoverViewIds.size) {
                val layoverView = findViewById<FlightLayoverRevampLayout>(computeLayoverViewId(i + 1))!!
                layoverView.readDetailsResponse(detailSegment!!, leg.segments[i + 1])
            }
        }
    }

    /**
     * Saves the id arrays so that inflateViews can recreate children with identical ids.
     */
    class SavedState : BaseSavedState {
        var segmentLayoutIds: IntArray
        var layoverViewIds: IntArray

        internal constructor(superState: Parcelable?, widget: FlightLegCardRevampView) : super(
            superState
        ) {
            segmentLayoutIds = widget.segmentLayoutIds
            layoverViewIds = widget.layoverViewIds
        }

        /**
         * Reads the arrays in the order writeToParcel wrote them. The !! calls hold because
         * writeToParcel always writes non-null arrays.
         */
        constructor(parcel: Parcel) : super(parcel) {
            segmentLayoutIds = parcel.createIntArray()!!
            layoverViewIds = parcel.createIntArray()!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeIntArray(segmentLayoutIds)
            dest.writeIntArray(layoverViewIds)
        }

        /**
         * A companion object named CREATOR compiles to a static CREATOR field, which is what
         * Parcelable reading requires.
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
