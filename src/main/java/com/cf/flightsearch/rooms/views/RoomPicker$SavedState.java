/*
 * Carries a room's occupant data through view state saving, writing it as a nested parcelable
 * after the parent state.
 */
package com.cf.flightsearch.rooms.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.cf.flightsearch.models.RoomOccupantData;

class RoomPicker$SavedState extends View.BaseSavedState {
    final RoomOccupantData roomData;

    RoomPicker$SavedState(Parcelable superState, RoomOccupantData roomData) {
        super(superState);
        this.roomData = roomData;
    }

    public static final Parcelable.Creator<RoomPicker$SavedState> CREATOR =
            new RoomPickerSavedStateCreator();

    RoomPicker$SavedState(Parcel in) {
        super(in);
        // Reads with the data class's class loader, in the same order writeToParcel writes.
        // roomData is null when the room had no adults and no children, and RoomPicker then skips
        // restoring it.
        roomData = in.readParcelable(RoomOccupantData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(roomData, flags);
    }
}
