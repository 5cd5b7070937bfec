/*
 * Shows a dialog, which the user cannot cancel, when a car result cannot be found; the result
 * count decides which variant appears. showWith creates the dialog only if none with its tag
 * exists, and stores the count in the arguments. onCreateDialog shows the no-results variant for a
 * count of 0, whose button opens the car search form and finishes the activity. For any other
 * count it shows the with-results variant, whose button navigates up and finishes the activity.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder;
import com.pelratra.android.search.common.SearchVertical;

import locator.ServiceLocator;

public class CarNotFoundDialog extends DialogFragment {

    private static final String TAG = "CarNotFoundDialog.TAG";
    private static final String ARG_RESULTS_COUNT = "CarNotFoundDialog.ARG_RESULTS_COUNT";

    private final SearchFormIntentBuilder searchFormIntentsFactory = ServiceLocator.get(SearchFormIntentBuilder.class);

    private Dialog createNoResultsDialog() {
        Context context = requireContext();
        return new AlertDialog.Builder(context)
                .setTitle(AppResources.StringResources.SHARED_CAR_NOT_FOUND_DIALOG_TITLE)
                .setMessage(AppResources.StringResources.SHARED_CAR_NOT_FOUND_DIALOG_BODY_NO_RESULTS)
                .setPositiveButton(AppResources.StringResources.SHARED_CAR_NOT_FOUND_BUTTON_NO_RESULTS,
                        (dialogInterface, i) -> {
                            startActivity(searchFormIntentsFactory.buildIntent(context, SearchVertical.CARS));
                            requireActivity().finish();
                        })
                .create();
    }

    private Dialog createWithResultsDialog(int resultsCount) {
        // The host activity must be a BaseActivity, or this cast throws.
        final BaseActivity activity = (BaseActivity) getActivity();
        String body = getString(AppResources.StringResources.SHARED_CAR_NOT_FOUND_DIALOG_BODY_WITH_RESULTS, resultsCount);
        return new AlertDialog.Builder(activity)
                .setTitle(AppResources.StringResources.SHARED_CAR_NOT_FOUND_DIALOG_TITLE)
                .setMessage(body)
                .setPositiveButton(AppResources.StringResources.SHARED_CAR_NOT_FOUND_BUTTON_WITH_RESULTS,
                        (dialogInterface, i) -> {
                            activity.navigateUp();
                            activity.finish();
                        })
                .create();
    }

    /**
     * Returns null when no fragment with this tag is attached.
     */
    public static CarNotFoundDialog findWith(FragmentManager fm) {
        return (CarNotFoundDialog) fm.findFragmentByTag(TAG);
    }

    /**
     * The tag check stops repeated calls from stacking duplicate dialogs. setCancelable(false)
     * means only the button dismisses the dialog.
     */
    public static void showWith(FragmentManager fm, int resultsCount) {
        if (findWith(fm) == null) {
            Bundle args = new Bundle();
            args.putInt(ARG_RESULTS_COUNT, resultsCount);

            CarNotFoundDialog dialog = new CarNotFoundDialog();
            dialog.setArguments(args);
            dialog.setCancelable(false);
            dialog.show(fm, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The count is read from the arguments rather than a field, so it is still available when
        // the fragment is recreated.
        int resultsCount = getArguments().getInt(ARG_RESULTS_COUNT);

        if (resultsCount == 0) {
            return createNoResultsDialog();
        } else {
            return createWithResultsDialog(resultsCount);
        }
    }
}
