/*
 * Error dialog with one OK button, showing a title and message taken from its arguments. The
 * builder collects the text and picks the activity's fragment manager or the fragment's child
 * manager. Unless a dialog with TAG is already in that manager, it stores the arguments and queues
 * show as a pending action. newInstance builds a non-cancelable instance directly. onCreateDialog
 * reads the arguments and wires OK to the base OkClickListener, which reports the tag and then
 * queues dismissal on the activity.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.common.view.tab.BaseFragment;

public class TripsErrorDialog extends TripsBaseDialogFragment {

    public static final String TAG = "TripsErrorDialogFragment";

    public static class ErrorDialogBuilder {
        private final BaseActivity activity;
        private final BaseFragment fragment;
        /**
         * The dialog is created with the builder, so one builder wraps a single instance.
         */
        private final TripsErrorDialog dialog;
        private String title = "";
        /**
         * Unset text stays an empty string rather than null when written into the bundle.
         */
        private String message = "";

        public ErrorDialogBuilder(BaseActivity activity) {
            this.activity = activity;
            this.fragment = null;
            dialog = new TripsErrorDialog();
        }

        public ErrorDialogBuilder(BaseFragment fragment) {
            this.activity = null;
            this.fragment = fragment;
            dialog = new TripsErrorDialog();
        }

        public ErrorDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ErrorDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public void showWithPendingAction() {
            FragmentManager fm = null;
            if (activity != null) {
                fm = activity.getSupportFragmentManager();
            } else if (fragment != null) {
                fm = fragment.getChildFragmentManager();
            }
            if (fm != null) {
                // When a dialog with TAG is already present, the call does nothing.
                TripsErrorDialog existing = find(fm);
                if (existing == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(ARG_TITLE, title);
                    bundle.putString(ARG_MESSAGE, message);
                    dialog.setArguments(bundle);
                    if (activity != null) {
                        // The local is effectively final so the lambda can capture it.
                        final FragmentManager finalFm = fm;
                        activity.addPendingAction(() -> dialog.show(finalFm, TAG));
                    } else {
                        final FragmentManager finalFm = fm;
                        // fragment is non-null here, because fm is non-null only when the activity
                        // or the fragment was given.
                        fragment.addPendingAction(() -> dialog.show(finalFm, TAG));
                    }
                }
            }
        }

    }

    static TripsErrorDialog find(FragmentManager fm) {
        return findWith(fm);
    }

    private static TripsErrorDialog findWith(FragmentManager fm) {
        return (TripsErrorDialog) fm.findFragmentByTag(TAG);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TripsErrorDialog() {
    }

    public static TripsErrorDialog newInstance(String title, String message) {
        TripsErrorDialog fragment = new TripsErrorDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        fragment.setShowsDialog(true);
        // The builder path does not call setCancelable, so only dialogs from newInstance block
        // back-press and outside-touch dismissal.
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Both creation paths set arguments. An instance made only through the empty constructor
        // has none, and getString would fail here.
        title = getArguments().getString(ARG_TITLE);
        message = getArguments().getString(ARG_MESSAGE);

        // There is only a positive button; the cancel listener from the base class is never
        // attached to this dialog.
        return builder
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(AppResources.StringResources.OK, new OkClickListener(TAG))
                .create();
    }

}
