/*
 * Carries a picker's selected value through view state saving. The value is written after the
 * parent state and read back in the same order, so the two parcel steps must stay matched.
 */
package com.cf.flightsearch.rooms.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class PickerForm$SavedState extends View.BaseSavedState {
    final int selectedValue;

    PickerForm$SavedState(Parcelable superState, int selectedValue) {
        super(superState);
        this.selectedValue = selectedValue;
    }

    public static final Parcelable.Creator<PickerForm$SavedState> CREATOR =
            new PickerFormSavedStateCreator();

    PickerForm$SavedState(Parcel in) {
        super(in);
        selectedValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(selectedValue);
    }
}
