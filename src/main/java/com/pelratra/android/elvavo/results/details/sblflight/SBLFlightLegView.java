/*
 * Builds the vertical list for one flight leg. For each segment it inflates a segment layout into
 * the container child, with a layover view between consecutive segments, and then configures each
 * child from the leg's segments and codeshares. Child views get generated ids, kept in two arrays
 * indexed by segment position. These arrays travel in SavedState, so on restore the same ids are
 * reinflated and each child's own saved state finds its view again.
 */
package com.pelratra.android.elvavo.results.details.sblflight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.elvavo.model.flight.FlightCodeshareSegment;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultLeg;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultSegment;

import org.b.a.d_2;
import org.b.a.g;

public class SBLFlightLegView extends FrameLayout {

    /**
     * The Parcel holds segment ids, layover ids, departure date-time, origin name and destination
     * name, and reading must follow the same order.
     */
    private static class SavedState extends BaseSavedState {

        private final int[] segmentLayoutIds;

        private final int[] layoverViewIds;

        private final g departureDateTime;

        private final String originAirportName;

        private final String destinationAirportName;

        private SavedState(Parcelable superState, SBLFlightLegView view) {
            super(superState);
            this.segmentLayoutIds = view.segmentLayoutIds;
            this.layoverViewIds = view.layoverViewIds;
            this.departureDateTime = view.departureDateTime;
            this.originAirportName = view.originAirportName;
            this.destinationAirportName = view.destinationAirportName;
        }

        private SavedState(Parcel in) {
            super(in);
            this.segmentLayoutIds = in.createIntArray();
            this.layoverViewIds = in.createIntArray();
            this.departureDateTime = ParcelUtils.readLocalDateTime(in);
            this.originAirportName = in.readString();
            this.destinationAirportName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeIntArray(segmentLayoutIds);
            out.writeIntArray(layoverViewIds);
            ParcelUtils.writeLocalDateTime(out, departureDateTime);
            out.writeString(originAirportName);
            out.writeString(destinationAirportName);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private g departureDateTime;

    private String destinationAirportName;

    private String originAirportName;

    private int[] segmentLayoutIds;

    private int[] layoverViewIds;

    public SBLFlightLegView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Allocates both id arrays at the segment count, filled with zeros, which means no id assigned
     * yet. It inflates before configuring because configureViews finds the children by those ids.
     * Calling it again replaces the arrays, so fresh ids are generated and inflateViews removes
     * the old children.
     */
    public void configure(SBLMergedFlightSearchResultLeg leg) {
        int segmentCount = leg.getSegments().size();
        this.segmentLayoutIds = new int[segmentCount];
        this.layoverViewIds = new int[segmentCount];

        destinationAirportName = leg.getLastSegment().getDestinationAirportName();
        departureDateTime = leg.getDepartureDateTime();
        originAirportName = leg.getFirstSegment().getOriginAirportName();
        inflateViews();
        configureViews(leg);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.segmentLayoutIds = savedState.segmentLayoutIds;
            this.layoverViewIds = savedState.layoverViewIds;
            this.destinationAirportName = savedState.destinationAirportName;
            this.originAirportName = savedState.originAirportName;
            this.departureDateTime = savedState.departureDateTime;
            // Only reinflates the children with their saved ids and does not configure them. The
            // framework restores a ViewGroup's own state before dispatching to its children, so
            // the reinflated children then receive their own SavedState and redraw from it.
            inflateViews();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private void inflateViews() {
        // Expects the leg layout to contain a LinearLayout with id container. Clearing it first
        // keeps repeated calls from stacking duplicate rows.
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < segmentLayoutIds.length; i++) {
            // A layover goes before every segment except the first, so slot 0 of layoverViewIds is
            // never filled. For three segments the container holds segment 0, layover 1, segment
            // 1, layover 2, segment 2.
            if (i > 0) {
                SBLFlightLayoverView layoverView = (SBLFlightLayoverView) inflater.inflate(R.layout.sbl_elvavo_flights_details_flightleg_layover,
                        container, false);
                layoverView.setId(computeLayoverViewId(i));
                container.addView(layoverView);
            }

            SBLFlightSegmentLayout flightSegmentLayout = (SBLFlightSegmentLayout) inflater.inflate(R.layout.sbl_elvavo_flights_details_flightleg_flightsegment,
                    container, false);
            flightSegmentLayout.setId(computeSegmentLayoutId(i));
            container.addView(flightSegmentLayout);
        }
    }

    private void configureViews(SBLMergedFlightSearchResultLeg leg) {
        LinearLayout container = (LinearLayout) findViewById(R.id.container);

        // i advances inside the if below. After that increment it names the next segment, and the
        // layover with the same index sits between the current segment and that next one.
        // Codeshares are read by the same index, so that list needs at least as many entries as
        // there are segments.
        for (int i = 0; i < segmentLayoutIds.length; ) {
            int segmentLayoutId = computeSegmentLayoutId(i);
            SBLMergedFlightSearchResultSegment segment = leg.getSegments().get(i);
            FlightCodeshareSegment codeshareSegment = leg.getCodeShares().get(i);
            SBLFlightSegmentLayout segmentLayout = (SBLFlightSegmentLayout) container.findViewById(segmentLayoutId);
            // Passes the leg's next-day-arrival flag as the segment's show-dates switch, together
            // with the value taken from the leg's departure date-time that the segment layout
            // compares its own dates against.
            segmentLayout.configure(leg.isNextDayArrival(), leg.getDepartureDateTime().j(), segment, codeshareSegment);

            if (++i < layoverViewIds.length) {
                SBLFlightLayoverView layoverView = (SBLFlightLayoverView) container.findViewById(computeLayoverViewId(i));
                // The value computed from this segment's arrival and the next segment's departure
                // is handed over as the layover length in minutes. It goes with this segment,
                // whose destination is the layover airport.
                long durationMinutes = d_2.a(segment.getArrivalDateTime(),
                        leg.getSegments().get(i).getDepartureDateTime()).b();
                layoverView.readDetailSegment(segment, durationMinutes);
            }
        }
    }

    /**
     * Lazily assigns a generated id to a position and remembers it, so later lookups and a
     * restored view reuse the same id. Zero marks an unassigned slot.
     */
    private int computeSegmentLayoutId(int position) {
        int id = segmentLayoutIds[position];
        if (id == 0) {
            id = ViewUtils.generateViewId();
            segmentLayoutIds[position] = id;
        }
        return id;
    }

    /**
     * Same lazy scheme for layover views, indexed by the position of the segment that follows the
     * layover.
     */
    private int computeLayoverViewId(int position) {
        int id = layoverViewIds[position];
        if (id == 0) {
            id = ViewUtils.generateViewId();
            layoverViewIds[position] = id;
        }
        return id;
    }

}
