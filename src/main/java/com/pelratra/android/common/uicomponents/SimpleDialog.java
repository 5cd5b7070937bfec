/*
 * Shows a message dialog built by the brand-aware alert builder, either at once through a fragment
 * manager or later, when the activity runs its pending actions. create stores the title and
 * message in the fragment's arguments, and onCreateDialog reads them back, so the text survives
 * the fragment being recreated. The empty public constructor lets the platform recreate the
 * fragment.
 */
package com.pelratra.android.common.uicomponents;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;

/**
 * A plain dialog: an optional title, a message and an OK button that closes it.
 */
public class SimpleDialog extends DialogFragment {

    private static final String TAG = "SimpleDialog.TAG";
    private static final String ARG_TITLE = "SimpleDialog.ARG_TITLE";
    private static final String ARG_MESSAGE = "SimpleDialog.ARG_MESSAGE";

    public SimpleDialog() {
        // Required
    }

    private static SimpleDialog create(@Nullable CharSequence title, @Nullable CharSequence message) {
        final Bundle arguments = new Bundle();
        arguments.putCharSequence(ARG_TITLE, title);
        arguments.putCharSequence(ARG_MESSAGE, message);
        final SimpleDialog dialog = new SimpleDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    public static void showDialog(FragmentManager fragmentManager, @Nullable CharSequence message) {
        showDialog(fragmentManager, null, message);
    }

    public static void showDialog(FragmentManager fragmentManager, @Nullable CharSequence title, @Nullable CharSequence message) {
        create(title, message).show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final BrandAwareAlertDialog.BrandAwareAlertDialogBuilder builder = new BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireActivity());
        final CharSequence title = arguments.getCharSequence(ARG_TITLE);
        // A null title is left unset, so the builder gets no title; the message is set even when
        // it is null.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(arguments.getCharSequence(ARG_MESSAGE));
        // Passing no listener leaves the button to the builder's default behavior.
        builder.setPositiveButton(AppResources.StringResources.OK, null);
        return builder.create();
    }

    /**
     * Shows the dialog on an activity through a pending action, so it appears only while the
     * activity can show it.
     */
    public static class Builder {

        private final BaseActivity activity;
        @Nullable
        private CharSequence title;
        @Nullable
        private CharSequence message;

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public Builder title(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder message(@Nullable CharSequence message) {
            this.message = message;
            return this;
        }

        public void showWithPendingAction() {
            // The dialog is built now, from the title and message set so far; changes made to the
            // builder after this call do not reach it.
            final SimpleDialog dialog = create(title, message);
            // The fragment manager is fetched when the action runs rather than now, so it is the
            // one the activity has at that time.
            activity.addPendingAction(() -> dialog.show(activity.getSupportFragmentManager(), TAG));
        }
    }
}
