/*
 * Car-specific manual guest form: it reuses WhiskyManualGuestForm but supplies its own entries for
 * the traveler selector. Saving and restoring state pass straight to the superclass.
 */
package com.pelratra.android.whisky.car.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.cf.flightsearch.R;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.WhiskyFormComponent;
import com.pelratra.android.whisky.common.widget.guest.WhiskyManualGuestForm;

import java.util.ArrayList;
import java.util.List;

public class CarWhiskyManualGuestForm extends WhiskyManualGuestForm implements WhiskyFormComponent {

    public CarWhiskyManualGuestForm(Context context) {
        super(context);
    }

    public CarWhiskyManualGuestForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarWhiskyManualGuestForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<String> getTravelerSelectorOptions() {
        // The first entry is always the prompt to enter a traveler by hand, so each saved traveler
        // sits one position after its index in savedTravelers. For example, with two saved
        // travelers the list has three entries, and the second one is savedTravelers[0].
        List<String> travelerNames = new ArrayList<>();

        travelerNames.add(getResources().getString(R.string.CAR_WHISKY_ENTER_TRAVELER_MANUALLY));

        for (WhiskyTraveler traveler : savedTravelers) {
            travelerNames.add(getResources().getString(R.string.HOTEL_WHISKY_SAVED_TRAVELER_NAME, traveler.getFirstName(), traveler.getLastName()));
        }

        return travelerNames;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public boolean haveFieldsChanged(@NonNull Bundle data) {
        return !data.equals(super.onSaveInstanceState());
    }
}
