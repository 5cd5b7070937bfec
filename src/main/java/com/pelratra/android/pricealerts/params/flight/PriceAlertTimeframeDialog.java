/*
 * Shows a single-choice dialog of time frames for a price alert, pre-checks the one passed to
 * showDialog, and hands the clicked one to the target fragment. The current choice crosses the
 * fragment arguments as its ordinal, and row positions map to TimeFrame constants through
 * values(). Row labels come from PriceAlertRequestFactory, looked up through ServiceLocator,
 * rather than from string resources.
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
import com.pelratra.android.pricealerts.model.TimeFrame;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;

import locator.ServiceLocator;

/**
 * A dialog used to select the timeframe for a watchlist.
 */
public class PriceAlertTimeframeDialog extends DialogFragment {

    /**
     * Private, so only showDialog writes this ordinal.
     */
    private static final String KEY_CHECKED_ORDINAL = "WatchlistTimeframeDialog.KEY_CHECKED_ORDINAL";

    /**
     * Implemented by the target fragment to receive the chosen time frame. Other targets get
     * nothing, and the dialog closes regardless.
     */
    @SuppressWarnings("WeakerAccess")
    public interface TimeframeListener {

        void onTimeframeSelected(TimeFrame timeframe);

    }

    /**
     * Row position equals TimeFrame ordinal.
     */
    private static class TimeframeAdapter extends BaseAdapter {

        @Override
        public TimeFrame getItem(int position) {
            return TimeFrame.values()[position];
        }

        @Override
        public int getCount() {
            // Lists every constant except the last, in declaration order. With four constants,
            // only ordinals 0 to 2 appear as rows.
            return TimeFrame.values().length - 1;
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

            // Fetched each time a row is bound, and used to turn the time frame into its display
            // text.
            final PriceAlertRequestFactory priceAlertRequestFactory = ServiceLocator.get(PriceAlertRequestFactory.class);
            final String text = priceAlertRequestFactory.toHumanString(getItem(position));
            TextView textView = convertView.findViewById(AppResources.ViewIds.text);
            textView.setText(text);

            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);
            return convertView;
        }

    }

    @SuppressWarnings("WeakerAccess")
    public PriceAlertTimeframeDialog() {
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TimeframeAdapter adapter = new TimeframeAdapter();
        // Row 0 is checked when there are no arguments or the key is absent.
        int checked = 0;
        Bundle args = getArguments();

        if (args != null) {
            checked = args.getInt(KEY_CHECKED_ORDINAL, 0);
        }

        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
                .create();
    }

    private void handleSelection(int selectedOrdinal) {
        // The clicked position is used directly as the ordinal into values().
        if (getTargetFragment() instanceof TimeframeListener) {
            ((TimeframeListener) getTargetFragment()).onTimeframeSelected(TimeFrame.values()[selectedOrdinal]);
        }
        dismiss();
    }

    public static void showDialog(Fragment caller, TimeFrame timeframe) {
        Bundle args = new Bundle();
        // ordinal() is called on the argument, so timeframe must not be null.
        args.putInt(KEY_CHECKED_ORDINAL, timeframe.ordinal());
        PriceAlertTimeframeDialog dialog = new PriceAlertTimeframeDialog();
        dialog.setArguments(args);
        // Sets the caller as target with request code -1; handleSelection uses only the target.
        dialog.setTargetFragment(caller, -1);
        dialog.show(caller.getFragmentManager(), "WatchlistTimeframeDialog");
    }

}
