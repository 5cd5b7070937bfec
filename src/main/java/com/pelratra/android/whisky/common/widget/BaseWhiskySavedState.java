/*
 * Parcelable state holder that wraps a parent saved state, in the manner of Android's view state
 * classes. EMPTY_STATE acts as a marker for "no parent state": passing it to the wrapping
 * constructor stores null, so getSuperState never returns the marker itself. The parcel form is
 * just the wrapped state, written with writeParcelable and read back with this class's class
 * loader.
 */
package com.pelratra.android.whisky.common.widget;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseWhiskySavedState implements Parcelable {

    /**
     * Shared marker with a null superState, for use where a parent state is required but none
     * exists.
     */
    protected static final BaseWhiskySavedState EMPTY_STATE = new BaseWhiskySavedState();

    private final Parcelable superState;

    protected BaseWhiskySavedState() {
        this.superState = null;
    }

    /**
     * null is rejected outright. EMPTY_STATE is accepted but stored as null, so a state built on
     * the marker reports no parent state.
     */
    protected BaseWhiskySavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    protected BaseWhiskySavedState(Parcel in) {
        // The class loader of the runtime class is used so the nested state can be rebuilt even
        // when its class comes from the same loader as this subclass.
        superState = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }

    public Parcelable getSuperState() {
        return superState;
    }

    public static final Creator<BaseWhiskySavedState> CREATOR =
            new Creator<BaseWhiskySavedState>() {
                public BaseWhiskySavedState createFromParcel(Parcel in) {
                    return new BaseWhiskySavedState(in);
                }

                public BaseWhiskySavedState[] newArray(int size) {
                    return new BaseWhiskySavedState[size];
                }
            };

}
