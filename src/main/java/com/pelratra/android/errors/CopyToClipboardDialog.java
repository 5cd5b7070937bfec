package com.pelratra.android.errors;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.AppResources;

import clipboard.ClipboardHelper;

/**
 * Offers a text for copying where no app can share it: the text, a copy button that puts it on
 * the clipboard, and a cancel button.
 */
public class CopyToClipboardDialog extends DialogFragment {

    private static final String ARG_TEXT = "CopyToClipboardDialog.ARG_TEXT";

    public CopyToClipboardDialog() {
        // Required: the framework recreates the dialog from its arguments.
    }

    public static CopyToClipboardDialog withText(String text) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TEXT, text);
        CopyToClipboardDialog dialog = new CopyToClipboardDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String text = requireArguments().getString(ARG_TEXT);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(text)
                .setPositiveButton(AppResources.StringResources.COPY_TO_CLIPBOARD,
                        (dialogInterface, which) -> ClipboardHelper.pushToClipboard(requireContext(), text))
                .setNegativeButton(AppResources.StringResources.CANCEL, null)
                .create();
    }
}
