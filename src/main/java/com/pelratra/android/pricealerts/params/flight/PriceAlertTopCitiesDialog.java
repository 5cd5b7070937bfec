/*
 * Shows a single-choice dialog that lists every PriceAlertDestination constant as a top city for a
 * price alert, pre-checks the one given to showDialog, and passes the clicked one to the target
 * fragment. The choice travels through the fragment arguments as an ordinal. Row positions map to
 * constants through values(), so the list follows declaration order. Labels come from
 * PriceAlertRequestFactory, obtained through ServiceLocator.
 */
package com.pelratra.android.pricealerts.params.flight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.pricealerts.bridge.PriceAlertRequestFactory;

import com.pelratra.android.AppResources;
import com.pelratra.android.pricealerts.model.PriceAlertDestination;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;

import locator.ServiceLocator;

/**
 * A dialog used for selecting the top destination for a watchlist.
 */
public class PriceAlertTopCitiesDialog extends DialogFragment {

    /**
     * Private key for the pre-checked ordinal, written only by showDialog.
     */
    private static final String KEY_CHECKED_ORDINAL = "WatchlistTopCitiesDialog.KEY_CHECKED_ORDINAL";

    /**
     * Implemented by the target fragment to receive the chosen destination. Other targets get
     * nothing, and the dialog closes regardless.
     */
    @SuppressWarnings("WeakerAccess")
    public interface TopCitiesListener {

        void onTopCitySelected(PriceAlertDestination priceAlertDestination);

    }

    /**
     * Position equals destination ordinal, and all constants are listed.
     */
    private static class TopCitiesAdapter extends BaseAdapter {

        @Override
        public PriceAlertDestination getItem(int position) {
            return PriceAlertDestination.values()[position];
        }

        @Override
        public int getCount() {
            return PriceAlertDestination.values().length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();

            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(AppResources.LayoutIds.pricealert_addalert_dialogitem, parent, false);
            }

            // Looked up each time a row is bound, and used to turn the destination into its
            // display text.
            final PriceAlertRequestFactory priceAlertRequestFactory = ServiceLocator.get(PriceAlertRequestFactory.class);
            final String text = priceAlertRequestFactory.toHumanString(getItem(position));
            TextView textView = convertView.findViewById(AppResources.ViewIds.text);
            textView.setText(text);

            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);
            return convertView;
        }

    }

    @SuppressWarnings("WeakerAccess")
    public PriceAlertTopCitiesDialog() {
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TopCitiesAdapter adapter = new TopCitiesAdapter();
        int checked = 0;
        // Falls back to row 0 when no arguments were set or the key is missing.
        if (getArguments() != null) {
            checked = getArguments().getInt(KEY_CHECKED_ORDINAL, 0);
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
                .create();
    }

    private void handleSelection(int selectedOrdinal) {
        // The clicked position indexes values() directly.
        if (getTargetFragment() instanceof TopCitiesListener) {
            ((TopCitiesListener) getTargetFragment()).onTopCitySelected(PriceAlertDestination.values()[selectedOrdinal]);
        }
        dismiss();
    }

    public static void showDialog(Fragment caller, PriceAlertDestination priceAlertDestination) {
        Bundle args = new Bundle();
        // ordinal() is called on the argument, so it must not be null.
        args.putInt(KEY_CHECKED_ORDINAL, priceAlertDestination.ordinal());
        PriceAlertTopCitiesDialog dialog = new PriceAlertTopCitiesDialog();
        dialog.setArguments(args);
        // Sets the caller as target with request code -1; handleSelection uses only the target.
        dialog.setTargetFragment(caller, -1);
        dialog.show(caller.getFragmentManager(), "WatchlistTopCitiesDialog");
    }

}
