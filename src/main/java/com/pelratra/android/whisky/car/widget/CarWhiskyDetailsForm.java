/*
 * Form section that shows a car booking's summary header and its pickup and drop-off details, all
 * driven by a CarWhiskyDetailsViewModel. The two-argument initialize stores the view model and
 * observes its LiveData state for the given lifecycle owner. The four-argument initialize then
 * feeds the booking data into that view model and observes again, this time with the Context as
 * owner. Each state change reaches updateUi, which passes the summary and location info down to
 * the three child views, and both observers are removed when the view leaves the window.
 */
package com.pelratra.android.whisky.car.widget;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.whisky.car.model.api.CarAgencyLocation;
import com.pelratra.android.whisky.car.model.api.CarInfo;
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo;
import com.pelratra.android.whisky.common.widget.WhiskyFormComponent;

public class CarWhiskyDetailsForm extends LinearLayout implements WhiskyFormComponent {

    private static final String BUNDLE_SUPERSTATE = "CarWhiskyDetailsForm.SuperState";
    private final RentalInfoView pickupInfo;
    private final RentalInfoView dropoffInfo;
    private final CarSummaryHeader carSummaryHeader;
    private CarWhiskyDetailsViewModel viewModel;
    /**
     * Two separate observer instances are needed because LiveData rejects one observer registered
     * with two different lifecycle owners. Each can also be removed on detach without touching the
     * other.
     */
    private final Observer<CarWhiskyDetailsViewModel.State> ownerStateObserver = this::updateUi;
    private final Observer<CarWhiskyDetailsViewModel.State> contextStateObserver = this::updateUi;

    public CarWhiskyDetailsForm(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.whisky_car_details, this, true);
        pickupInfo = (RentalInfoView) findViewById(R.id.car_whisky_pickup);
        dropoffInfo = (RentalInfoView) findViewById(R.id.car_whisky_dropoff);
        carSummaryHeader = (CarSummaryHeader) findViewById(R.id.car_summary_header);
    }

    /**
     * Needs viewModel to have been set by the two-argument initialize first. The Context must also
     * be a LifecycleOwner, or the cast below throws ClassCastException.
     */
    public void initialize(@NonNull WhiskyProviderInfo providerInfo, @NonNull CarInfo carInfo, @NonNull CarAgencyLocation pickupLocation, @NonNull CarAgencyLocation dropoffLocation) {
        viewModel.init(getContext(), providerInfo, carInfo, pickupLocation, dropoffLocation);

        viewModel.getLiveState().observe((LifecycleOwner) getContext(), contextStateObserver);
    }

    public void initialize(@NonNull LifecycleOwner lifecycleOwner, @NonNull CarWhiskyDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        this.viewModel.getLiveState().observe(lifecycleOwner, ownerStateObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        viewModel.getLiveState().removeObserver(ownerStateObserver);
        viewModel.getLiveState().removeObserver(contextStateObserver);
        super.onDetachedFromWindow();
    }

    private void updateUi(CarWhiskyDetailsViewModel.State state){
        // A state without summary info leaves all three child views as they were; once summary
        // info is present, pickup and drop-off info are passed on as well.
        if(state.getSummaryInfo()!=null){
            carSummaryHeader.initialize(state.getSummaryInfo());
            pickupInfo.initialize(state.getPickupInfo());
            dropoffInfo.initialize(state.getDropoffInfo());
        }
    }
    @Override
    public boolean haveFieldsChanged(@NonNull Bundle data) {
        return false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is wrapped in a Bundle under BUNDLE_SUPERSTATE.
        // onRestoreInstanceState unwraps it, and it also accepts a bare superclass state that is
        // not a Bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SUPERSTATE, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(BUNDLE_SUPERSTATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
