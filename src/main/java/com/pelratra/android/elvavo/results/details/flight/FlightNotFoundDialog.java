/*
 * Non-cancelable dialog telling the user a flight is no longer found, with two variants chosen by
 * a result count stored in the fragment arguments. With zero results, the button opens the flight
 * search form and finishes the current activity. Otherwise the message includes the count, and the
 * button navigates up and finishes the activity. showWith uses a fixed tag, so it adds no second
 * dialog while one with that tag is registered.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.search.common.SearchVertical;

import locator.ServiceLocator;

/**
 * Appears when a flight can no longer be found.
 */

public class FlightNotFoundDialog extends DialogFragment {

    /**
     * Resolved from the service locator when the fragment instance is constructed, including when
     * it is recreated.
     */
    private final SearchFormIntentBuilder searchFormIntentBuilder = ServiceLocator.get(SearchFormIntentBuilder.class);

    /**
     * The same tag is used to show and to look up the dialog, which is what lets showWith detect
     * an existing one.
     */
    private static final String TAG = "FlightNotFoundDialog.TAG";
    private static final String ARG_RESULTS_COUNT = "FlightNotFoundDialog.ARG_RESULTS_COUNT";

    private Dialog createNoResultsDialog() {
        Context context = requireContext();
        return new AlertDialog.Builder(context)
                .setTitle(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_TITLE)
                .setMessage(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_BODY_NO_RESULTS)
                .setPositiveButton(R.string.SHARED_FLIGHT_NOT_FOUND_BUTTON_NO_RESULTS, (dialogInterface, i) -> {
                    // Starts the flight search form first, then finishes the hosting activity so
                    // that it does not remain behind the form.
                    startActivity(searchFormIntentBuilder.buildIntent(context, SearchVertical.FLIGHTS));
                    requireActivity().finish();
                })
                .create();
    }

    private Dialog createWithResultsDialog(int resultsCount) {
        // The host activity must be a BaseActivity, because navigateUp comes from that type.
        final BaseActivity activity = (BaseActivity) getActivity();
        // The count fills the message's format argument; for example, 4 puts 4 into the
        // with-results body text.
        final String message = getString(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_BODY_WITH_RESULTS, resultsCount);

        return new AlertDialog.Builder(activity)
                .setTitle(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_TITLE)
                .setMessage(message)
                .setPositiveButton(R.string.SHARED_FLIGHT_NOT_FOUND_BUTTON_WITH_RESULTS, (dialogInterface, i) -> {
                    activity.navigateUp();
                    activity.finish();
                })
                .create();
    }

    public static FlightNotFoundDialog findWith(@NonNull FragmentManager fragmentManager) {
        return (FlightNotFoundDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showWith(FragmentManager fragmentManager, int resultsCount) {
        // Returns without doing anything if a fragment with this tag is already in the manager.
        if (findWith(fragmentManager) == null) {

            Bundle args = new Bundle();
            args.putInt(ARG_RESULTS_COUNT, resultsCount);

            FlightNotFoundDialog dialog = new FlightNotFoundDialog();
            dialog.setArguments(args);
            // Back presses and outside touches do not dismiss the dialog, so one of the
            // positive-button actions is the only way out.
            dialog.setCancelable(false);
            dialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The count comes from the arguments set in showWith. These are kept with the fragment, so
        // a recreated dialog shows the same variant. A count of 0 selects the no-results variant.
        int resultsCount = getArguments().getInt(ARG_RESULTS_COUNT);
        if (resultsCount == 0) {
            return createNoResultsDialog();
        } else {
            return createWithResultsDialog(resultsCount);
        }
    }
}
