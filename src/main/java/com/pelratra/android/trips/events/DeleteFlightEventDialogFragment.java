/*
 * Builds the delete confirmation from the arguments that showWith stores. The origin and
 * destination fill the title, and the one-leg flag decides whether the all-legs or this-leg choice
 * is offered. Delete reads the choice when it is pressed and calls one of two confirmation methods
 * on the host activity. Cancel only closes the dialog.
 */
package com.pelratra.android.trips.events;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog.BrandAwareAlertDialogBuilder;
import com.pelratra.android.databinding.TripsDeleteFlightEventDialogBinding;

/**
 * Confirms deleting a flight event from the flight details screen. With more than one leg the
 * traveller picks the whole booking or only the leg shown; a one-leg event is deleted whole. The
 * host activity must be TripsFlightEventDetailsActivity, which runs the deletion.
 */
public class DeleteFlightEventDialogFragment extends DialogFragment {

    private static final String TAG = "DeleteFlightEventDialogFragment.TAG";
    private static final String KEY_ORIGIN = "DeleteFlightEventDialogFragment.KEY_ORIGIN";
    private static final String KEY_DESTINATION = "DeleteFlightEventDialogFragment.KEY_DESTINATION";
    private static final String KEY_HAS_ONE_LEG = "DeleteFlightEventDialogFragment.KEY_HAS_ONE_LEG";

    public static void showWith(FragmentManager fragmentManager, String origin, String destination, boolean hasOneLeg) {
        // Nothing is shown while a fragment with this tag is already in the manager, so repeated
        // requests open one dialog at most.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            Bundle args = new Bundle();
            args.putString(KEY_ORIGIN, origin);
            args.putString(KEY_DESTINATION, destination);
            args.putBoolean(KEY_HAS_ONE_LEG, hasOneLeg);
            DeleteFlightEventDialogFragment dialog = new DeleteFlightEventDialogFragment();
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This throws if the fragment was created without the arguments that showWith sets.
        Bundle args = requireArguments();
        boolean hasOneLeg = args.getBoolean(KEY_HAS_ONE_LEG);
        TripsDeleteFlightEventDialogBinding binding = TripsDeleteFlightEventDialogBinding.inflate(LayoutInflater.from(requireContext()));
        binding.title.setText(getString(StringResources.TRIPS_DELETE_FLIGHT_EVENT_TITLE, args.getString(KEY_ORIGIN), args.getString(KEY_DESTINATION)));
        binding.rbAllFlights.setText(StringResources.TRIPS_DELETE_FLIGHT_EVENT_ALL_LEGS);
        binding.rbOnlyOneLeg.setText(StringResources.TRIPS_DELETE_FLIGHT_EVENT_THIS_LEG);
        // All legs is the default, so pressing Delete without touching the buttons removes the
        // whole booking.
        binding.rbAllFlights.setChecked(true);
        // With one leg both choices would do the same thing, so the choice is hidden and Delete
        // always takes the all-legs branch below.
        if (hasOneLeg) {
            binding.radioButtonsLayout.setVisibility(View.GONE);
            binding.rbAllFlights.setVisibility(View.GONE);
            binding.rbOnlyOneLeg.setVisibility(View.GONE);
        } else {
            // The two buttons sit beside the group in the layout, so they exclude each other here.
            binding.rbAllFlights.setOnCheckedChangeListener((button, checked) -> binding.rbOnlyOneLeg.setChecked(!checked));
            // The listeners do not loop. Checking this leg unchecks all flights, whose listener
            // then sets this leg to true, which it already is. A CompoundButton fires its listener
            // only when its state changes, so the chain stops there.
            binding.rbOnlyOneLeg.setOnCheckedChangeListener((button, checked) -> binding.rbAllFlights.setChecked(!checked));
        }

        return new BrandAwareAlertDialogBuilder(requireContext())
                .setView(binding.getRoot())
                .setNegativeButton(StringResources.CANCEL, null)
                .setPositiveButton(StringResources.DELETE, (dialog, which) -> {
                    // Throws ClassCastException if the dialog is hosted by any other activity.
                    TripsFlightEventDetailsActivity activity = (TripsFlightEventDetailsActivity) requireActivity();
                    // hasOneLeg short-circuits the check, so the hidden radio buttons are never
                    // read.
                    if (hasOneLeg || binding.rbAllFlights.isChecked()) {
                        activity.onDeleteAllFlightEventLegsConfirmed();
                    } else {
                        activity.onDeleteFlightSingleLegConfirmed();
                    }
                })
                .create();
    }
}
