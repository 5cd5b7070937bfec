/*
 * Lets the user edit the traveler counts and cabin class for a flight price alert inside a
 * full-screen alert dialog. showDialog checks the traveler total and packs the counts and cabin
 * class into the fragment arguments. onCreateDialog reads them back to build a
 * FlightSearchOptionsView, and after recreation it restores that view's saved state on top. The OK
 * button hands this dialog to the view as its ResultCallback, and onFlightSearchOptionsResult
 * converts the cabin type and forwards both values to the target fragment if it implements
 * OnTravelersCabinChangedListener. The view's id ties onCreateDialog to onSaveInstanceState, which
 * finds the view by that id to save its state.
 */
package com.pelratra.android.pricealerts.params.flight;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.search.flight.data.model.CabinType;
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams;
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2;
import com.pelratra.android.elvavo.params.ptc.FlightSearchOptionsView;

public class PriceAlertTravelersCabinDialog extends DialogFragment implements FlightSearchOptionsView.ResultCallback {

    private static final String KEY_TRAVELERS_COUNT = "WatchlistTravelersCabinDialog.KEY_TRAVELERS_COUNT";
    private static final String KEY_CABIN_CLASS = "WatchlistTravelersCabinDialog.KEY_CABIN_CLASS";
    private static final String KEY_DIALOG_CONTENT_PARCELABLE = "WatchlistTravelersCabinDialog.KEY_DIALOG_CONTENT_PARCELABLE";
    /**
     * Allowed range for travelersCount.getTotal(), checked only in showDialog: a total of 0 or 17
     * throws, while 1 and 16 are accepted.
     */
    private static final int MINIMUM_TRAVELERS = 1;
    private static final int MAXIMUM_TRAVELERS = 16;

    public static void showDialog(Fragment parent, AbstractPTCParams travelersCount, PriceAlertCabinClass selectedCabinClass) {
        if (travelersCount.getTotal() < MINIMUM_TRAVELERS) {
            throw new IllegalArgumentException("travelersCount can't be less than 1");
        }
        if (travelersCount.getTotal() > MAXIMUM_TRAVELERS) {
            throw new IllegalArgumentException("travelersCount can't be greater than 16");
        }

        Bundle args = new Bundle();
        args.putParcelable(KEY_TRAVELERS_COUNT, travelersCount);
        BundleUtils.putEnum(args, KEY_CABIN_CLASS, selectedCabinClass);

        PriceAlertTravelersCabinDialog dialog = new PriceAlertTravelersCabinDialog();
        dialog.setArguments(args);
        // The target fragment is where onFlightSearchOptionsResult looks for the listener; the
        // request code -1 is not read anywhere here.
        dialog.setTargetFragment(parent, -1);
        dialog.show(parent.getFragmentManager(), "WatchlistTravelersCabinDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PriceAlertCabinClass cabinClass = BundleUtils.getEnum(getArguments(), KEY_CABIN_CLASS, PriceAlertCabinClass.class);
        AbstractPTCParams travelersCount = PtcParamsFactory2.readFromExtra(getArguments(), KEY_TRAVELERS_COUNT);
        FlightSearchOptionsView view =  FlightSearchOptionsView.create(getContext(), travelersCount,  cabinClass.getFlightPriceClass());
        // onSaveInstanceState finds the view again by this id, so changing it here without
        // changing the lookup there would break state saving.
        view.setId(AppResources.ViewIds.fragment);

        // Restores the edits made before recreation over the values built from the arguments,
        // reading the key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            view.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_DIALOG_CONTENT_PARCELABLE));
        }

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(AppResources.StringResources.OK, (dialog, which) -> view.onApplyButtonClicked(this))
                .create();
    }

    @Override
    public void onFlightSearchOptionsResult(AbstractPTCParams newTravelersCount, CabinType newCabinClass) {
        // A target that does not implement the listener gets nothing, but the dialog is still
        // dismissed.
        if (getTargetFragment() instanceof OnTravelersCabinChangedListener) {
            OnTravelersCabinChangedListener listener = (OnTravelersCabinChangedListener) getTargetFragment();
            listener.onTravelersCabinChanged(newTravelersCount, PriceAlertCabinClass.fromFlightCabinClass(newCabinClass));
        }

        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume because the dialog window exists by then; both dimensions are stretched
        // so the dialog fills the screen.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        FlightSearchOptionsView flightSearchOptionsView = getDialog().findViewById(AppResources.ViewIds.fragment);
        Parcelable state = flightSearchOptionsView.onSaveInstanceState();
        outState.putParcelable(KEY_DIALOG_CONTENT_PARCELABLE, state);
    }

    public interface OnTravelersCabinChangedListener {
        void onTravelersCabinChanged(AbstractPTCParams travelersCount, PriceAlertCabinClass cabinClass);
    }

}
