/*
 * Shows a car rental fuel policy as a title line and a description, and keeps it across view state
 * saving and restoring. configure stores the policy and calls updateUI, which hides the layout for
 * a null policy and otherwise fills both text views and shows it. Saving writes the policy into a
 * SavedState beside the parent's state, and restoring reads it back and redraws the same way.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.car.search.model.business.CarRentalFuelPolicy;
import com.pelratra.android.core.util.ParcelUtils;

public class CarFuelPolicyLayout extends LinearLayout {

    /**
     * The policy is written after the parent's saved state, and the Parcel constructor must read
     * it back in that same order.
     */
    private static class SavedState extends View.BaseSavedState {

        private final CarRentalFuelPolicy fuelPolicy;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState, CarFuelPolicyLayout fuelPolicyLayout) {
            super(superState);
            // The constructor copies the layout's current field, so the saved policy is whatever
            // configure or a restore last set, which may be null.
            fuelPolicy = fuelPolicyLayout.fuelPolicy;
        }

        public SavedState(Parcel source) {
            super(source);
            this.fuelPolicy = ParcelUtils.readParcelable(source, CarRentalFuelPolicy.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            ParcelUtils.writeParcelable(out, fuelPolicy, flags);
        }

    }

    private final TextView carFuelPolicyName;
    private final TextView carFuelPolicyDescription;

    private CarRentalFuelPolicy fuelPolicy;

    public CarFuelPolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // The lookups below depend on the car_fuel_policy layout containing both of these ids.
        inflate(context, R.layout.car_fuel_policy, this);

        carFuelPolicyName = (TextView) findViewById(R.id.car_fuel_policy_name);
        carFuelPolicyDescription = (TextView) findViewById(R.id.car_fuel_policy_description);

    }

    public void configure(CarRentalFuelPolicy fuelPolicy) {
        this.fuelPolicy = fuelPolicy;
        updateUI();
    }

    private void updateUI() {
        if (fuelPolicy == null) {
            setVisibility(GONE);
            return;
        }

        // The policy name is passed as a format argument to the localized title string.
        String fuelPolicyName = getResources().getString(R.string.CAR_FUEL_POLICY_TITLE, fuelPolicy.getName());

        carFuelPolicyName.setText(fuelPolicyName);
        carFuelPolicyDescription.setText(fuelPolicy.getDescription());

        setVisibility(VISIBLE);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state not built by this class goes straight to the parent, and the policy and
        // visibility stay unchanged.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.fuelPolicy = savedState.fuelPolicy;
            // A restored null policy hides the layout again.
            updateUI();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

}
