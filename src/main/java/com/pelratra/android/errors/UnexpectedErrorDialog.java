package com.pelratra.android.errors;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.pelratra.android.common.view.BaseActivity;

import locator.ServiceLocator;

/**
 * This is a base class for all error dialogs component in the generic errors library. This class must not be directly instanced rather we should use the factory to
 * instance or get the default error.
 */
public abstract class UnexpectedErrorDialog extends DialogFragment {

    /**
     * This tag names the shown dialog and is also the key find() looks up, so an existing dialog
     * is detected by this tag alone.
     */
    private static final String TAG = "UnexpectedErrorDialog.TAG";
    private static final String ARG_FORCE_CLOSE_ACTIVITY = "UnexpectedErrorDialog.ARG_FORCE_CLOSE_ACTIVITY";
    private static final String ARG_FORCE_CLOSE_FRAGMENT = "UnexpectedErrorDialog.ARG_FORCE_CLOSE_FRAGMENT";
    protected static final String ARG_TITLE_ID = "UnexpectedErrorDialog.ARG_TITLE_ID";

    /**
     * DialogFragment subclasses need a no-argument constructor so the framework can recreate them;
     * all settings travel in the arguments bundle instead.
     */
    protected UnexpectedErrorDialog() {
        // Required
    }

    static UnexpectedErrorDialog find(FragmentManager fragmentManager) {
        return findWith(fragmentManager);
    }

    private static UnexpectedErrorDialog findWith(FragmentManager fragmentManager) {
        return (UnexpectedErrorDialog) fragmentManager.findFragmentByTag(TAG);
    }

    /**
     * Handle the close button: finish the activity and/or navigate up, as requested in the arguments.
     */
    protected final void handleClose() {
        // requireArguments throws when no bundle was set, which the builder always does; a flag
        // that is absent reads as false.
        if (requireArguments().getBoolean(ARG_FORCE_CLOSE_ACTIVITY)) {
            final Activity activity = getActivity();
            // After the dialog is detached getActivity returns null, and finishing is then
            // skipped.
            if (activity != null) {
                activity.finish();
            }
        }
        // Both flags may be set; the activity is finished first, then navigation runs as well.
        if (requireArguments().getBoolean(ARG_FORCE_CLOSE_FRAGMENT)) {
            // findNavController throws if this dialog has no navigation controller, so this flag
            // fits only dialogs hosted inside navigation.
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    /**
     * Builder class for UnexpectedErrorDialog
     */
    public static class Builder {

        /**
         * Base activity (usually the current activity that fire the error dialog)
         */
        private final BaseActivity activity;

        /**
         * Unexpected error dialog to be displayed
         */
        private final UnexpectedErrorDialog dialog;

        /**
         * If this flag is true, the activity will be closed when the dialog is closed by the close button
         */
        private boolean forceClose = false;

        /**
         * If this flag is true, the fragment will navigate up when the dialog is closed by the close button
         */
        private boolean navigateUpOnClose = false;

        /**
         * Id of the string resource to use as title for this dialog
         */
        private int titleId = 0;

        /**
         * Build as many UnexpectedErrorDialog.Builder that you need
         *
         * @param activity the current main activity instance
         */
        public Builder(final BaseActivity activity) {
            this.activity = activity;
            // The factory may return null; showWithPendingAction then does nothing.
            this.dialog = ((ErrorDialogFactory) ServiceLocator.get(ErrorDialogFactory.class)).generateUnexpectedErrorDialog();
        }

        /**
         * If this option is enabled, then the dialog will be not cancellable and the activity will be forced to close when the close button is hit.
         *
         * @param forceClose flag to enable activity close
         * @return the current instance of the builder
         */
        public Builder setFinishActivityOnClose(boolean forceClose) {
            this.forceClose = forceClose;
            return this;
        }

        /**
         * If this option is enabled, then the dialog will be not cancellable and the fragment will navigate up when the close button is hit.
         */
        public Builder setNavigateUpOnClose(boolean navigateUpOnClose) {
            this.navigateUpOnClose = navigateUpOnClose;
            return this;
        }

        /**
         * Set the title
         *
         * @param titleId id of the string resource to use as title on this dialog
         * @return the current instance of the builder
         */
        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * Add a pending action to the activity that displays the dialog, unless one is already added to the
         * {@link com.pelratra.android.common.view.BaseActivity} fragment manager.
         */
        public void showWithPendingAction() {
            if (dialog != null) {
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // This local shadows the field: it is any dialog already added under TAG, while
                // this.dialog is the one built here.
                final UnexpectedErrorDialog dialog = find(fragmentManager);
                if (dialog == null) {
                    final Bundle arguments = new Bundle();
                    if (forceClose) {
                        arguments.putBoolean(ARG_FORCE_CLOSE_ACTIVITY, true);
                        // Either close flag makes the dialog non-cancellable, so it can only be
                        // dismissed through the close handling.
                        this.dialog.setCancelable(false);
                    }
                    if (navigateUpOnClose) {
                        arguments.putBoolean(ARG_FORCE_CLOSE_FRAGMENT, true);
                        this.dialog.setCancelable(false);
                    }
                    // Only positive ids are stored; the default 0 leaves the title argument out.
                    if (titleId > 0) {
                        arguments.putInt(UnexpectedErrorDialog.ARG_TITLE_ID, titleId);
                    }
                    this.dialog.setArguments(arguments);
                    // Showing is handed to the activity as a pending action rather than done
                    // immediately.
                    activity.addPendingAction(() -> this.dialog.show(fragmentManager, TAG));
                }
            }
        }
    }
}
