/*
 * Shows a single-choice dialog with two rows, all flights or non-stop flights only, and pre-checks
 * the row that matches the boolean passed to showDialog. The boolean travels through the fragment
 * arguments and is mapped to an enum constant, whose ordinal becomes the checked row. On a click,
 * the row position is mapped back through the same enum, and the resulting boolean is sent to the
 * target fragment. Row positions follow the enum's declaration order.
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

import com.pelratra.android.AppResources;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;

/**
 * A dialog used for selecting the flight stops limit setting: if only non-stop flights should be watched for or all flights.
 */
public class PriceAlertNonstopOnlyDialog extends DialogFragment {

    /**
     * Arguments key for the current boolean. onCreateDialog reads the arguments without a null
     * check, so the dialog expects to be created through showDialog.
     */
    public static final String KEY_NONSTOP_ONLY = "WatchlistNonstopOnlyDialog.KEY_NONSTOP_ONLY";

    /**
     * Implemented by the target fragment to receive the choice. A target that does not implement
     * it gets nothing, though the dialog still closes.
     */
    @SuppressWarnings("WeakerAccess")
    public interface NonstopOnlyListener {

        void onNonstopOnlyChanged(boolean nonstopOnly);

    }

    /**
     * Each position is the enum constant with that ordinal, which keeps the rows aligned with the
     * ordinals used by onCreateDialog and handleSelection.
     */
    private static class NonstopOnlyAdapter extends BaseAdapter {

        @Override
        public NonstopOnlyChoice getItem(int position) {
            return NonstopOnlyChoice.values()[position];
        }

        @Override
        public int getCount() {
            return NonstopOnlyChoice.values().length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();

            // Reuses a recycled row when one is given and inflates the shared dialog item layout
            // only otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(AppResources.LayoutIds.pricealert_addalert_dialogitem, parent, false);
            }

            final String text = context.getString(NonstopOnlyChoice.getStringId(getItem(position)));
            TextView textView = convertView.findViewById(AppResources.ViewIds.text);
            textView.setText(text);

            // Applies the shared divider and padding styling, which needs the row count to detect
            // the last row.
            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);
            return convertView;
        }

    }

    /**
     * Declaration order defines the rows: ALL_FLIGHTS is row 0 and NONSTOP_ONLY is row 1.
     * Reordering the constants changes which row is checked for a given boolean.
     */
    private enum NonstopOnlyChoice {
        ALL_FLIGHTS(AppResources.StringResources.PRICE_ALERTS_ALL_FLIGHTS),
        NONSTOP_ONLY(AppResources.StringResources.PRICE_ALERTS_NONSTOP_ONLY);

        private int stringId;

        NonstopOnlyChoice(int stringId) {
            this.stringId = stringId;
        }

        /**
         * Only NONSTOP_ONLY maps to true.
         */
        private boolean booleanValue() {
            return this == NONSTOP_ONLY;
        }

        private static NonstopOnlyChoice fromBoolean(boolean value) {
            if (value) {
                return NONSTOP_ONLY;
            } else {
                return ALL_FLIGHTS;
            }
        }

        static int getStringId(NonstopOnlyChoice choice) {
            return choice.stringId;
        }

        static boolean isNonstopOnly(NonstopOnlyChoice nonstopOnly) {
            return nonstopOnly.booleanValue();
        }

        static NonstopOnlyChoice choiceFromFlag(boolean flag) {
            return fromBoolean(flag);
        }

    }

    @SuppressWarnings("WeakerAccess")
    public PriceAlertNonstopOnlyDialog() {
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NonstopOnlyAdapter adapter = new NonstopOnlyAdapter();
        // A false flag or a missing key gives ALL_FLIGHTS and so checked row 0; true gives row 1.
        boolean nonStopOnly = getArguments().getBoolean(KEY_NONSTOP_ONLY);
        int checked = NonstopOnlyChoice.choiceFromFlag(nonStopOnly).ordinal();
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
                .create();
    }

    private void handleSelection(int selectedOrdinal) {
        // Sends the choice to the target fragment set in showDialog. The row position indexes
        // values(), so a click on row 1 reports true.
        if (getTargetFragment() instanceof NonstopOnlyListener) {
            ((NonstopOnlyListener) getTargetFragment()).onNonstopOnlyChanged(NonstopOnlyChoice.isNonstopOnly(NonstopOnlyChoice.values()[selectedOrdinal]));
        }
        dismiss();
    }

    public static void showDialog(Fragment caller, boolean nonstopOnly) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_NONSTOP_ONLY, nonstopOnly);
        PriceAlertNonstopOnlyDialog dialog = new PriceAlertNonstopOnlyDialog();
        dialog.setArguments(args);
        // Passes request code -1; handleSelection reads only the target fragment itself.
        dialog.setTargetFragment(caller, -1);
        dialog.show(caller.getFragmentManager(), "WatchlistNonstopOnlyDialog");
    }

}
