/*
 * Vertical container that shows nothing, an error view or a freshly built
 * CarProviderListRecyclerView, chosen by a three-value DisplayState. initialize resets to DEFAULT,
 * readDetailsResponse moves to ERROR or SUCCESS, and each of them calls updateUi, which rebuilds
 * the children from the state. Navigation clicks switch which provider display list is shown and
 * report tracking events to the hosting activity. The state, the response and the selected index
 * are saved into and restored from a SavedState parcel.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingProvider;
import com.pelratra.android.elvavo.model.car.CarDetailsResult;
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.common.ProviderListListener;

public class CarProvidersListLayout extends LinearLayout implements ProviderListListener {

    /**
     * Null until initialize or a restore runs; updateUi handles null the same way as ERROR.
     */
    private DisplayState displayState;

    private CarDetailsResult response;
    /**
     * Selects which list of response.getProviderDisplays() is shown.
     */
    private int providerDisplaysIndex;

    /**
     * Set only by the success branch of updateUi, which builds a new instance on every such call.
     */
    private CarProviderListRecyclerView carProvidersList;

    public CarProvidersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
    }

    private void fillError() {
        View.inflate(getContext(), AppResources.LayoutIds.elvavo_cars_details_providers_error, this);
    }

    public void initialize() {
        displayState = DisplayState.DEFAULT;

        response = null;
        providerDisplaysIndex = 0;

        updateUi();
    }

    @Override
    public void onProviderListHeaderClick(HeaderProviderDisplayDataItem header) {
    }

    @Override
    public void onProviderListNavigationClick(int toIndex) {
        // Searches the current list for the navigation item that targets toIndex; moving to a
        // higher index counts as an expand-rates click. Example: going from 0 to 1 tracks it,
        // going from 1 back to 0 does not.
        try {
            final StreamingCarResultDetailsActivity activity = ContextUtils.castContextTo(getContext(), StreamingCarResultDetailsActivity.class);
            for (ProviderDisplayDataItem item : response.getProviderDisplays().get(providerDisplaysIndex)) {
                if (item instanceof NavigationProviderDisplayDataItem && ((NavigationProviderDisplayDataItem) item).getProviderDisplaysIndex() == toIndex) {
                    if (toIndex > providerDisplaysIndex) {
                        activity.trackExpandRatesClick();
                    }
                    break;
                }
            }
            activity.trackSnapshotAtPosition(toIndex);
        } catch (Exception e) {
            // ignore exception
        }
        // Both the list and the field are updated so a later rebuild or save keeps the new index.
        carProvidersList.setProviderDisplaysIndex(toIndex);
        providerDisplaysIndex = toIndex;
    }

    @Override
    public void onProviderListWarningClick(WarningProviderDisplayDataItem warning) {
    }

    @Override
    public void onProviderListTaxesHintClick() {
    }

    @Override
    public void onProviderListProviderClick(StreamingProvider provider) {
        // no-op
    }

    @Override
    public void onProviderListBookingClick(StreamingProvider provider, int position) {
        // no-op
    }

    @Override
    public void onProviderListProviderDisclaimerClick(StreamingProvider provider) {
        Toast.makeText(getContext(), "PriceFormatter disclaimer not yet implemented", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only this class's own SavedState is unpacked; the UI is then rebuilt from the restored
        // values.
        if (state instanceof SavedState) {
            SavedState savedState = ((SavedState) state);
            super.onRestoreInstanceState(savedState.getSuperState());
            this.displayState = savedState.displayState;
            this.response = savedState.response;
            this.providerDisplaysIndex = savedState.providerDisplaysIndex;
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    public void readDetailsResponse(CarDetailsResult response) {
        // On failure the state becomes ERROR but the earlier response is kept; only a successful
        // response replaces it.
        if (response == null || !response.isSuccessful()) {
            displayState = DisplayState.ERROR;
        } else {
            displayState = DisplayState.SUCCESS;

            this.response = response;
        }

        updateUi();
    }

    public void setTripApprovalPending() {
        carProvidersList.setTripApprovalPending();
    }

    public void updateUi() {
        // Removing all children means a new recycler view is built on each successful update,
        // opened at the stored display index.
        removeAllViews();
        if (displayState == DisplayState.DEFAULT) {
            setVisibility(GONE);
        } else if (displayState == DisplayState.SUCCESS && response != null && !CollectionUtils.isEmpty(response.getProviders())) {
            carProvidersList = new CarProviderListRecyclerView(getContext());
            carProvidersList.setTag(AppResources.StringResources.CARS_PROVIDER_LIST_RECYCLER_VIEW_TAG);
            carProvidersList.setResponse(response, providerDisplaysIndex, null, null);
            carProvidersList.setListClickListener(this);

            addView(carProvidersList);
            setVisibility(VISIBLE);
        } else {
            fillError();
            setVisibility(VISIBLE);
        }
    }

    private enum DisplayState {
        DEFAULT, ERROR, SUCCESS
    }

    /**
     * writeToParcel and the Parcel constructor must use the same order: enum, then response, then
     * index.
     */
    private static class SavedState extends BaseSavedState {

        private final DisplayState displayState;
        private final CarDetailsResult response;
        private final int providerDisplaysIndex;

        private SavedState(Parcelable superState, CarProvidersListLayout layout) {
            super(superState);

            this.displayState = layout.displayState;
            this.response = layout.response;
            this.providerDisplaysIndex = layout.providerDisplaysIndex;
        }

        private SavedState(Parcel source) {
            super(source);

            this.displayState = ParcelUtils.readEnum(source, DisplayState.class);
            this.response = ParcelUtils.readParcelable(source, CarDetailsResult.CREATOR);
            this.providerDisplaysIndex = source.readInt();
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            ParcelUtils.writeEnum(out, displayState);
            // Written after the enum and before the index, matching the read order in the Parcel
            // constructor.
            ParcelUtils.writeParcelable(out, response, flags);
            out.writeInt(providerDisplaysIndex);
        }

    }

}
