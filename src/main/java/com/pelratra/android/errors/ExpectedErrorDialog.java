package com.pelratra.android.errors;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;

/**
 * Tells the user about an error the app expects and can explain (a validation failure, an item
 * that is already there...): an optional title, the message and an OK button.
 */
public class ExpectedErrorDialog extends DialogFragment {

    public static final String TAG = "ExpectedErrorDialog.TAG";
    private static final String ARG_TITLE_ID = "ExpectedErrorDialog.ARG_TITLE_ID";
    private static final String ARG_MESSAGE_ID = "ExpectedErrorDialog.ARG_MESSAGE_ID";
    private static final String ARG_MESSAGE = "ExpectedErrorDialog.ARG_MESSAGE";
    private static final String ARG_FORCE_CLOSE_ACTIVITY = "ExpectedErrorDialog.ARG_FORCE_CLOSE_ACTIVITY";

    /**
     * DialogFragments need a no-argument constructor so the framework can recreate them; the
     * texts travel in the arguments bundle.
     */
    public ExpectedErrorDialog() {
        // Required
    }

    public static ExpectedErrorDialog withMessage(@StringRes int messageId) {
        return create(0, messageId, null, false);
    }

    public static ExpectedErrorDialog withMessage(CharSequence message) {
        return create(0, 0, message, false);
    }

    /**
     * Shows the expected error of a lookup that found nothing.
     */
    public static void show(FragmentManager fragmentManager) {
        withMessage(AppResources.StringResources.ERROR_NOT_FOUND).show(fragmentManager, TAG);
    }

    private static ExpectedErrorDialog create(int titleId, int messageId, @Nullable CharSequence message, boolean finishActivityOnClose) {
        final Bundle arguments = new Bundle();
        if (titleId != 0) {
            arguments.putInt(ARG_TITLE_ID, titleId);
        }
        if (message != null) {
            arguments.putCharSequence(ARG_MESSAGE, message);
        } else {
            arguments.putInt(ARG_MESSAGE_ID, messageId);
        }
        arguments.putBoolean(ARG_FORCE_CLOSE_ACTIVITY, finishActivityOnClose);
        final ExpectedErrorDialog dialog = new ExpectedErrorDialog();
        dialog.setArguments(arguments);
        // A dialog that closes its activity can only be left through its button.
        dialog.setCancelable(!finishActivityOnClose);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final int titleId = arguments.getInt(ARG_TITLE_ID, 0);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        final CharSequence message = arguments.getCharSequence(ARG_MESSAGE);
        if (message != null) {
            builder.setMessage(message);
        } else {
            builder.setMessage(arguments.getInt(ARG_MESSAGE_ID));
        }
        builder.setPositiveButton(AppResources.StringResources.OK, (dialogInterface, which) -> handleClose());
        return builder.create();
    }

    private void handleClose() {
        if (requireArguments().getBoolean(ARG_FORCE_CLOSE_ACTIVITY)) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Builds an expected error dialog and shows it on an activity as a pending action, so it is
     * shown only while the activity can show it.
     */
    public static class Builder {

        private final BaseActivity activity;
        private int titleId = 0;
        private int messageId = 0;
        @Nullable
        private CharSequence message = null;
        private boolean finishActivityOnClose = false;

        public Builder(final BaseActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(@StringRes int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            this.messageId = messageId;
            this.message = null;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * When set, the dialog cannot be cancelled and its button finishes the activity.
         */
        public Builder setFinishActivityOnClose(boolean finishActivityOnClose) {
            this.finishActivityOnClose = finishActivityOnClose;
            return this;
        }

        /**
         * Shows the dialog through a pending action of the activity, unless an expected error
         * dialog is already shown there.
         */
        public void showWithPendingAction() {
            final ExpectedErrorDialog dialog = create(titleId, messageId, message, finishActivityOnClose);
            activity.addPendingAction(() -> {
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager.findFragmentByTag(TAG) == null) {
                    dialog.show(fragmentManager, TAG);
                }
            });
        }
    }
}
