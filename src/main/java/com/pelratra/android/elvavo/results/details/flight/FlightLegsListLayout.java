/*
 * Vertical list that builds one leg view per leg of a search result and forwards data to each by
 * leg index. configure sizes an id array from the result's legs, inflates one container per slot
 * with its own generated id, and calls configure on each FlightLegView. readDetailsResponse later
 * sends a details response to every leg. The id array and trip type are saved. Restore re-inflates
 * containers with the same ids but does not call configure on them again.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import com.pelratra.android.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;

public class FlightLegsListLayout extends LinearLayout {

    /**
     * One entry per leg. Zero means no id has been assigned yet. Ids are assigned lazily and kept,
     * so a given index maps to the same id for as long as the array lives, including across save
     * and restore.
     */
    @IdRes
    private int[] legLayoutIds = new int[0];
    private StreamingFlightSearchRequest.TripType tripType;

    public FlightLegsListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @IdRes
    private int computeLegLayoutId(int index) {
        // For example, configure with 2 legs makes the array {0, 0}. The first call for index 0
        // generates an id, stores it and returns it, and later calls for index 0 return that
        // stored id.
        @IdRes int id = legLayoutIds[index];
        if (id == 0) {
            id = View.generateViewId();
            legLayoutIds[index] = id;
        }
        return id;
    }

    private void inflateViews() {
        // Drops existing children before inflating, so each slot has exactly one container.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < legLayoutIds.length; i++) {
            // The inflated root is later found by its id and cast to FlightLegView, so this
            // layout's root view must be a FlightLegView. It is not attached here, so its id can
            // be set before addView.
            View flightLegContainer = inflater.inflate(R.layout.elvavo_flights_details_flightleg_container_revamp, this, false);
            flightLegContainer.setId(computeLegLayoutId(i));
            addView(flightLegContainer);
        }
    }

    private void configureViews(MergedFlightSearchResult result) {
        for (int i = 0; i < legLayoutIds.length; i++) {
            FlightLegView legLayout = (FlightLegView) findViewById(computeLegLayoutId(i));
            legLayout.configure(result, i);
        }
    }

    /**
     * Relies on configure or restore having created a view for every id. With an empty id array it
     * does nothing.
     */
    public void readDetailsResponse(FlightDetailsResponse flightDetailsResponse, boolean hidePriceFreshness) {
        for (int i = 0; i < legLayoutIds.length; i++) {
            FlightLegView legLayout = (FlightLegView) findViewById(computeLegLayoutId(i));
            legLayout.readDetailsResponse(flightDetailsResponse, i, hidePriceFreshness);
        }
    }

    public void configure(StreamingFlightSearchRequest searchRequest, MergedFlightSearchResult flightSearchResult) {
        if (flightSearchResult != null) {
            tripType = searchRequest.getTripType();
            // A new zero-filled array, so configure generates fresh ids rather than reusing
            // earlier ones.
            legLayoutIds = new int[flightSearchResult.getLegs().size()];

            inflateViews();
            configureViews(flightSearchResult);
        } else {
            // A null result clears the trip type, the ids and every child view.
            tripType = null;
            legLayoutIds = new int[0];
            removeAllViews();
        }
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

            tripType = savedState.tripType;
            legLayoutIds = savedState.legLayoutIds;

            // The containers are recreated here with the saved ids. The framework then delivers
            // each child's own saved state by matching view ids after this call returns.
            inflateViews();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private static class SavedState extends BaseSavedState {

        private final StreamingFlightSearchRequest.TripType tripType;
        private final int[] legLayoutIds;

        private SavedState(Parcelable superState, FlightLegsListLayout view) {
            super(superState);
            tripType = view.tripType;
            legLayoutIds = view.legLayoutIds;
        }

        private SavedState(Parcel source) {
            super(source);
            tripType = ParcelUtils.readEnum(source, StreamingFlightSearchRequest.TripType.class);
            // createIntArray reads back the array written by writeIntArray.
            legLayoutIds = source.createIntArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeEnum(dest, tripType);
            dest.writeIntArray(legLayoutIds);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
