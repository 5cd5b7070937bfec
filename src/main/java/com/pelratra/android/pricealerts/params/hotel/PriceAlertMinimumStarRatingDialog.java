/*
 * Shows a single-choice list of minimum hotel star ratings for a price alert and reports the pick
 * to the target fragment. List positions double as star counts: position 0 means any rating and
 * positions 1 to 5 mean that many stars. showDialog stores the current rating with null mapped to
 * 0, and onCreateDialog checks the matching row. handleSelection maps 0 back to null before
 * calling OnMinimumStarRatingListener and dismissing.
 */
package com.pelratra.android.pricealerts.params.hotel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.AppResources;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;

import locator.ServiceLocator;
import app.pricealerts.bridge.PriceAlertRequestFactory;

public class PriceAlertMinimumStarRatingDialog extends DialogFragment {

    private static final String KEY_CHECKED_RATING = "WatchlistMinimumStarRatingDialog.KEY_CHECKED_RATING";

    /**
     * Stands for no minimum; showDialog and handleSelection translate it to and from null, and it
     * is also passed as the target request code.
     */
    private static final int ANY_STARS = 0;

    public interface OnMinimumStarRatingListener {
        void onMinimumStarRatingSelected(Integer stars);
    }

    public static void showDialog(Fragment parent, Integer selectedStars) {
        Bundle args = new Bundle();
        if (selectedStars == null) {
            args.putInt(KEY_CHECKED_RATING, ANY_STARS);
        } else {
            args.putInt(KEY_CHECKED_RATING, selectedStars);
        }

        PriceAlertMinimumStarRatingDialog dialog = new PriceAlertMinimumStarRatingDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(parent, ANY_STARS);
        dialog.show(parent.getFragmentManager(), "WatchlistMinimumStarRatingDialog");
    }

    private void handleSelection(int stars) {
        if (getTargetFragment() instanceof OnMinimumStarRatingListener) {
            OnMinimumStarRatingListener listener = (OnMinimumStarRatingListener) getTargetFragment();
            // Example: tapping the fourth row gives which = 3, so the listener gets 3; tapping the
            // first row gives 0, so the listener gets null.
            listener.onMinimumStarRatingSelected(stars == ANY_STARS ? null : stars);
        }

        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StarRatingAdapter adapter = new StarRatingAdapter();

        // Falls back to the any row when arguments are missing; the stored value is used directly
        // as the checked row index.
        int selectedRating = ANY_STARS;
        if (getArguments() != null) {
            selectedRating = getArguments().getInt(KEY_CHECKED_RATING, ANY_STARS);
        }

        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, selectedRating, (dialog, which) -> handleSelection(which))
                .create();
    }

    /**
     * Supplies six rows whose item, id and position are the same integer, so the row index is the
     * star count handed to minimumStarRatingToHumanString.
     */
    private static class StarRatingAdapter extends BaseAdapter {

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public int getCount() {
            int maxSelectable = 5;
            return maxSelectable + 1; // start from "any"
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();

            View view;
            // Reuses a recycled row when the list offers one and only inflates a new row
            // otherwise.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.pricealert_addalert_dialogitem, parent, false);
            } else {
                view = convertView;
            }

            PriceAlertRequestFactory priceAlertRequestFactory = ServiceLocator.get(PriceAlertRequestFactory.class);
            String text = priceAlertRequestFactory.minimumStarRatingToHumanString(getItem(position));

            TextView textView =  (TextView) view.findViewById(AppResources.ViewIds.text);
            textView.setText(text);

            // Divider and padding depend on where the row sits, so both position and the total
            // count are passed in.
            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), view, textView);

            return view;
        }
    }

}
