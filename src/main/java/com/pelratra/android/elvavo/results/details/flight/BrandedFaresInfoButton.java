/*
 * Button that labels the chosen fare family and reports that family's code when tapped.
 * readDetailsResponse stores the fare families and picks the one to show: an id kept from state
 * restore first, then the given default, then the first family. setFareFamilyFromId switches by
 * code. The family list and selected code go through SavedState, but restoring only sets fields,
 * so the label appears again once readDetailsResponse runs.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.model.flight.FareFamily;

import java.util.List;

public class BrandedFaresInfoButton extends FrameLayout {
    private final TextView buttonText;
    private final ViewGroup container;
    private List<FareFamily> fareFamilies;
    /**
     * Set only by setFareFamily and by restore, so it stays null until a family is matched, and
     * taps are ignored until then.
     */
    private String selectedFareFamilyId;

    public BrandedFaresInfoButton(final Context context) {
        this(context, null);
    }

    public BrandedFaresInfoButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, AppResources.LayoutIds.elvavo_flights_details_branded_fares_info_button, this);
        buttonText = (TextView) findViewById(AppResources.ViewIds.brandedFaresInfo);
        container = (ViewGroup) findViewById(AppResources.ViewIds.brandedFaresInfoContainer);
    }

    private void setFareFamily(final FareFamily fareFamily) {
        final Resources resources = getContext().getResources();
        // The label is the formatted string resource filled with the family's display name.
        final String btnTextString = resources.getString(AppResources.StringResources.BRANDED_FARES_INFO_LABEL, fareFamily.getDisplayName());
        buttonText.setText(btnTextString);
        selectedFareFamilyId = fareFamily.getCode();
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            fareFamilies = SavedState.getFareFamilies(savedState);
            selectedFareFamilyId = SavedState.getSelectedFareFamilyId(savedState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    public void readDetailsResponse(final List<FareFamily> fareFamilies, final String defaultFareFamilyId) {
        this.fareFamilies = fareFamilies;
        // The list is stored before the empty check, so an empty list still replaces the earlier
        // one but leaves the label and selected id unchanged.
        if (fareFamilies.isEmpty()) {
            return;
        }

        // First, see if a fare family has already been selected by state restore.
        // Set the id and bail.  Otherwise, inspect the defaultFareFamilyId.
        // Finally, default to the first item in fareFamilies.
        if (selectedFareFamilyId != null) {
            // A restored id wins over the default. If that id is missing from the new list nothing
            // matches, and no fallback to the default or first family follows.
            setFareFamilyFromId(selectedFareFamilyId);
        } else if (defaultFareFamilyId != null && !defaultFareFamilyId.isEmpty()) {
            setFareFamilyFromId(defaultFareFamilyId);
        } else {
            setFareFamily(this.fareFamilies.get(0));
        }
    }

    public void setClickListener(final BrandedFaresButtonListener listener) {
        if (listener == null) {
            container.setOnClickListener(null);
        } else {
            container.setOnClickListener(view -> {
                // The id is read at tap time, so later selection changes are reported without
                // setting the listener again.
                if (null != selectedFareFamilyId) {
                    listener.onBrandedFaresButtonClicked(selectedFareFamilyId);
                }
            });
        }
    }

    public void setFareFamilyFromId(@NonNull String fareFamilyId) {
        // Does nothing before readDetailsResponse or a restore has supplied a list; otherwise the
        // first family whose code matches is shown, and no match leaves the label as it was.
        if (fareFamilies != null) {
            for (FareFamily fareFamily : fareFamilies) {
                if (fareFamily.getCode().equals(fareFamilyId)) {
                    setFareFamily(fareFamily);
                    break;
                }
            }
        }
    }

    private static class SavedState extends BaseSavedState {
        private final List<FareFamily> fareFamilies;
        private final String selectedFareFamilyId;

        private SavedState(final Parcelable superState, final BrandedFaresInfoButton brandedFaresButton) {
            super(superState);
            fareFamilies = brandedFaresButton.fareFamilies;
            selectedFareFamilyId = brandedFaresButton.selectedFareFamilyId;
        }

        private SavedState(final Parcel in) {
            super(in);
            // Read in the order writeToParcel writes: the family list first, then the selected id.
            fareFamilies = in.createTypedArrayList(FareFamily.CREATOR);
            selectedFareFamilyId = in.readString();
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeTypedList(fareFamilies);
            out.writeString(selectedFareFamilyId);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(final Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };

        private static List<FareFamily> getFareFamilies(SavedState savedState) {
            return savedState.fareFamilies;
        }

        private static String getSelectedFareFamilyId(SavedState savedState) {
            return savedState.selectedFareFamilyId;
        }
    }
}
