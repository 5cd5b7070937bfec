/*
 * Extends a payment form for hotel bookings by remembering the selected room, whose flags decide
 * whether card, prepaid and billing-address input is required. The room travels through view
 * state. onSaveInstanceState wraps the parent state and the room in a SavedState stored in a
 * Bundle under one key, and onRestoreInstanceState unpacks that same Bundle. haveFieldsChanged
 * builds a fresh SavedState and compares it with the one saved earlier, so it expects a Bundle
 * produced by onSaveInstanceState.
 */
package com.pelratra.android.whisky.hotel.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.pelratra.android.core.config.BuildConfigHelper;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.whisky.common.widget.WhiskyEditWidget;
import com.pelratra.android.whisky.common.widget.payment.WhiskyContactForm;
import com.pelratra.android.whisky.common.widget.payment.WhiskyPaymentForm;
import com.pelratra.android.whisky.hotel.model.api.Room;

public class HotelWhiskyPaymentForm extends WhiskyPaymentForm implements WhiskyEditWidget, WhiskyContactForm {

    private static final String TAG = HotelWhiskyPaymentForm.class.getName();
    private static final String KEY_SAVED_STATE = "HotelWhiskyPaymentForm.KEY_SAVED_STATE";

    private Room selectedRoom;

    public HotelWhiskyPaymentForm(Context context) {
        super(context);
    }

    public HotelWhiskyPaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelWhiskyPaymentForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The snapshot holds the room reference current at this moment, next to whatever the
        // parent state captured.
        SavedState savedState = new SavedState(superState, this);

        // Keying the SavedState inside a Bundle lets haveFieldsChanged later pull this same object
        // back out of an outState Bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SAVED_STATE, savedState);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only Bundle states are handled, so for any other Parcelable neither the parent state nor
        // the room is restored.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            SavedState savedState = bundle.getParcelable(KEY_SAVED_STATE);
            // Giving the nested parent Bundle this class's class loader lets its app-defined
            // contents be unparcelled when the parent reads them.
            if (savedState.getSuperState() instanceof Bundle) {
                ((Bundle) savedState.getSuperState()).setClassLoader(getClass().getClassLoader());
            }
            super.onRestoreInstanceState(savedState.getSuperState());
            // The room is assigned directly rather than through setSelectedRoom, so
            // determineIfPaymentRequired is not run again on restore.
            selectedRoom = savedState.selectedRoom;
        }
    }

    @Override
    public boolean haveFieldsChanged(Bundle outState) {
        SavedState savedState = outState.getParcelable(KEY_SAVED_STATE);

        Parcelable superState = super.onSaveInstanceState();
        SavedState nowSaveState = new SavedState(superState, this);

        // Equality covers the parent's saved fields plus the room, so a different room on its own
        // already counts as a change.
        if (!savedState.equals(nowSaveState)) {
            return true;
        }

        // The parent's own check then runs over the same outState, and any difference it reports
        // also counts.
        if (super.haveFieldsChanged(outState)) {
            return true;
        }

        return false;
    }

    public void setSelectedRoom(Room selectedRoom) {
        // This compares identity, so passing the same Room object skips the recomputation, while
        // an equal but distinct object still recomputes.
        if (selectedRoom == this.selectedRoom) {
            return;
        }

        this.selectedRoom = selectedRoom;
        // The card, prepaid and billing-address requirements come straight from the room's flags,
        // with the third argument fixed at false.
        determineIfPaymentRequired(
                selectedRoom.isCreditCardRequired(),
                selectedRoom.isPrepaidBooking(),
                false,
                selectedRoom.isBillingAddressRequired());
    }

    private static class SavedState extends WhiskyPaymentForm.SavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final Room selectedRoom;

        private SavedState(Parcelable superState, HotelWhiskyPaymentForm contactForm) {
            super(superState, contactForm);
            selectedRoom = contactForm.selectedRoom;
        }

        private SavedState(Parcel in) {
            super(in);
            // The room is read right after the parent's fields, matching the order writeToParcel
            // uses.
            selectedRoom = ParcelUtils.readParcelable(in, Room.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);

            // In debug builds, log the parcel size around the room to spot oversized saved state
            BuildConfigHelper buildConfigHelper = org.koin.java.KoinJavaComponent.get(BuildConfigHelper.class);
            if (buildConfigHelper.isDebugBuild()) {
                Logger.debug(TAG, "SavedData before size: " + dest.dataSize());
            }

            // The room is written after the parent's data, and the Parcel constructor reads it
            // back in this same position.
            ParcelUtils.writeParcelable(dest, selectedRoom, flags);

            if (buildConfigHelper.isDebugBuild()) {
                Logger.debug(TAG, "SavedData after size: " + dest.dataSize());
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SavedState that = (SavedState) o;
            // The rooms are compared null-safely, so two states without a room and with equal
            // parent fields are equal.
            return super.equals(that) && (selectedRoom == null
                    ? that.selectedRoom == null
                    : selectedRoom.equals(that.selectedRoom));
        }

        @Override
        public int hashCode() {
            return selectedRoom.hashCode();
        }
    }

}
