/*
 * Shows a one-button alert dialog about currency conversion for car results: showWith attaches a
 * new instance to the given fragment manager under a fixed tag, and onCreateDialog builds the
 * title, the message and a close button.
 */
package com.pelratra.android.elvavo.results.list.car;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;

public class CurrencyConversionInfoDialog extends DialogFragment {

    private static final String TAG = "CurrencyConversionInfoDialog.TAG";

    public static void showWith(FragmentManager fragmentManager) {
        new CurrencyConversionInfoDialog()
                .show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String brand = getString(AppResources.StringResources.BRAND_NAME);
        // The brand name is passed into the message string as a format argument.
        String content = getString(AppResources.StringResources.CAR_CURRENCY_DIALOG_MESSAGE, brand);
        return new AlertDialog.Builder(getActivity())
                .setTitle(AppResources.StringResources.CAR_CURRENCY_DIALOG_TITLE)
                .setMessage(content)
                .setPositiveButton(AppResources.StringResources.CLOSE, null)
                .create();
    }
}
