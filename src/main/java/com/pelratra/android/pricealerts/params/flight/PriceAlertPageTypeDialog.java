/*
 * Shows a single-choice dialog that lists every PriceAlertPageType constant in declaration order,
 * pre-checks the row for the passed page type, and hands the clicked constant to the target
 * fragment. The current value crosses the fragment arguments as its ordinal. Both the pre-check
 * and the click map row position to constant through values(), so positions and ordinals must stay
 * aligned.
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
 * This dialog is used to select the page type of the watchlist you are about to add.
 */
public class PriceAlertPageTypeDialog extends DialogFragment {

    /**
     * Holds the ordinal of the page type to pre-check.
     */
    public static final String KEY_CHECKED_ORDINAL = "WatchlistPageTypeDialog.KEY_CHECKED_ORDINAL";

    /**
     * Implemented by the target fragment to receive the selected page type. Other targets are
     * ignored, though the dialog still dismisses.
     */
    @SuppressWarnings("WeakerAccess")
    public interface PageTypeListener {

        void onPageTypeSelected(PriceAlertPageType pageType);

    }

    /**
     * Row position equals enum ordinal, and each label comes from the page type's tab title string
     * resource.
     */
    private static class PageTypeAdapter extends BaseAdapter {

        @Override
        public PriceAlertPageType getItem(int position) {
            return PriceAlertPageType.values()[position];
        }

        @Override
        public int getCount() {
            return PriceAlertPageType.values().length;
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

            final String text = context.getString(getItem(position).getTabTitleId());
            TextView textView = convertView.findViewById(AppResources.ViewIds.text);
            textView.setText(text);

            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);
            return convertView;
        }

    }

    @SuppressWarnings("WeakerAccess")
    public PriceAlertPageTypeDialog() {
    }

    @NonNull
    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PageTypeAdapter adapter = new PageTypeAdapter();
        // Reads the arguments without a null check, so the dialog expects to be opened through
        // showDialog; a missing key yields 0, the first row.
        int checked = getArguments().getInt(KEY_CHECKED_ORDINAL);
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
                .create();
    }

    private void handleSelection(int selectedOrdinal) {
        // Maps the clicked row back to the constant with that ordinal.
        if (getTargetFragment() instanceof PageTypeListener) {
            ((PageTypeListener) getTargetFragment()).onPageTypeSelected(PriceAlertPageType.values()[selectedOrdinal]);
        }
        dismiss();
    }

    public static void showDialog(Fragment caller, PriceAlertPageType selected) {
        // Fails fast with a message before any dialog is built, because ordinal() is needed for
        // the arguments.
        if (selected == null) {
            throw new NullPointerException("pageType must not be null");
        }
        Bundle args = new Bundle();
        args.putInt(KEY_CHECKED_ORDINAL, selected.ordinal());
        PriceAlertPageTypeDialog dialog = new PriceAlertPageTypeDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(caller, -1);
        dialog.show(caller.getFragmentManager(), "WatchlistPageTypeDialog");
    }

}
