/*
 * Shows a hotel's available amenities as a grid inside a vertical layout, and hides itself when
 * there are none. readModularResponse and reinitialize rebuild the one list owned by the private
 * adapter, and updateUi then refreshes the grid and sets visibility. On save, that list and the
 * view's visibility go into a SavedState. On restore they are copied back, so the grid content
 * comes back without a new response.
 */
package com.pelratra.android.elvavo.results.details.packages;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularAmenity;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;

import java.util.ArrayList;
import java.util.List;

public class PackageHotelDetailsAmenitiesView extends LinearLayout {

    /**
     * Its amenities list is the only store of displayed items; this view changes it directly and
     * then relies on updateUi to notify the adapter.
     */
    private final AmenityAdapter amenitiesRecyclerViewAdapter;

    public PackageHotelDetailsAmenitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.elvavo_hotels_details_amenities_view_layout, this);
        setOrientation(VERTICAL);

        RecyclerView amenitiesRecyclerView = (RecyclerView) view.findViewById(R.id.amenitiesRecyclerView);
        amenitiesRecyclerViewAdapter = new AmenityAdapter();
        amenitiesRecyclerView.setAdapter(amenitiesRecyclerViewAdapter);
        // With nested scrolling off, the grid moves with the enclosing page instead of scrolling
        // on its own.
        amenitiesRecyclerView.setNestedScrollingEnabled(false);
        // The column count comes from a resource integer, so it can differ per screen
        // configuration.
        amenitiesRecyclerView.setLayoutManager(
                new GridLayoutManager(
                        context,
                        context.getResources().getInteger(R.integer.hotel_amenities_column_count),
                        GridLayoutManager.VERTICAL,
                        false));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other state type is passed straight to the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Visibility is taken from the saved value rather than recomputed, since updateUi is
            // not called on this path.
            setVisibility(savedState.visibility);
            amenitiesRecyclerViewAdapter.amenities.clear();
            amenitiesRecyclerViewAdapter.amenities.addAll(savedState.amenities);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * A null response leaves the list as it was. A response with no amenities clears the list, and
     * updateUi then hides the view.
     */
    public void readModularResponse(HotelModularResponse modularResponse) {
        if (modularResponse != null) {
            amenitiesRecyclerViewAdapter.amenities.clear();
            if (modularResponse.getAmenities() != null) {
                for (HotelModularAmenity modularAmenity : modularResponse.getAmenities()) {
                    // Unavailable amenities are dropped here, so only available ones reach the
                    // adapter from a response.
                    if (modularAmenity.isAvailable()) {
                        amenitiesRecyclerViewAdapter.amenities.add(modularAmenity);
                    }
                }
            }
        }
        updateUi();
    }

    public void reinitialize() {
        amenitiesRecyclerViewAdapter.amenities.clear();
        updateUi();
    }

    private void updateUi() {
        // With an empty list the view goes GONE without notifying the adapter, so old rows may
        // stay bound but are not visible.
        if (!amenitiesRecyclerViewAdapter.amenities.isEmpty()) {
            amenitiesRecyclerViewAdapter.notifyDataSetChanged();
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Write order and read order must match: the visibility int first, then the typed amenity
     * list.
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final int visibility;
        private final List<HotelModularAmenity> amenities;

        private SavedState(Parcelable superState, PackageHotelDetailsAmenitiesView v) {
            super(superState);
            this.visibility = v.getVisibility();
            this.amenities = v.amenitiesRecyclerViewAdapter.amenities;
        }

        private SavedState(Parcel in) {
            super(in);
            visibility = in.readInt();
            amenities = in.createTypedArrayList(HotelModularAmenity.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(visibility);
            dest.writeTypedList(amenities);
        }
    }

    private static class AmenityViewHolder extends RecyclerView.ViewHolder {

        private final TextView amenityName;

        private AmenityViewHolder(View itemView) {
            super(itemView);
            amenityName = (TextView) itemView.findViewById(R.id.amenityName);
        }

        private void bind(HotelModularAmenity amenity) {
            amenityName.setText(amenity.getName());
            // The text's enabled state follows availability, so the item layout can style the
            // disabled case.
            amenityName.setEnabled(amenity.isAvailable());
        }
    }

    private static class AmenityAdapter extends RecyclerView.Adapter<AmenityViewHolder> {

        private final List<HotelModularAmenity> amenities;

        private AmenityAdapter() {
            super();
            amenities = new ArrayList<>();
        }

        @Override
        public AmenityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.elvavo_hotels_details_amenity, parent, false);
            return new AmenityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AmenityViewHolder holder, int position) {
            HotelModularAmenity amenity = amenities.get(position);
            holder.bind(amenity);
        }

        @Override
        public int getItemCount() {
            return amenities.size();
        }
    }

}
