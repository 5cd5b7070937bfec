/*
 * Base for trip dialogs that report OK and cancel clicks to a listener, passing a dialog tag.
 * onAttach runs first and fills any still-null listener from the parent fragment, or else from the
 * host activity. onCreate runs next and lets a target fragment that implements either interface
 * replace what was found. The nested click listeners notify the listener if one is set, then queue
 * the dismissal on the host BaseActivity. Subclasses build the dialog in onCreateDialog and attach
 * these listeners to its buttons. Title, message and action are written to saved state.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.common.view.BaseActivity;

public abstract class TripsBaseDialogFragment extends DialogFragment {

    public interface DialogOkListener {
        void onDialogOK(String dialogTag);
    }

    public interface DialogCancelListener {
        void onDialogCancel(String dialogTag);
    }

    /**
     * The same keys are used for fragment arguments and for saved instance state.
     */
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_MESSAGE = "message";
    protected static final String ARG_ACTION = "action";

    protected String title;
    protected String message;
    protected String action;
    protected DialogOkListener okClickListener;
    protected DialogCancelListener cancelClickListener;

    private void setCancelListener(DialogCancelListener listener) {
        cancelClickListener = listener;
    }

    private void setOKListener(DialogOkListener listener) {
        okClickListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener that is already set is kept. The lookup tries the parent fragment before the
        // activity.
        if (okClickListener == null) {
            if (getParentFragment() instanceof DialogOkListener) {
                setOKListener((DialogOkListener) getParentFragment());
            } else if (getActivity() instanceof DialogOkListener) {
                setOKListener((DialogOkListener) getActivity());
            } else {
                okClickListener = null;
            }
        }

        if (cancelClickListener == null) {
            if (getParentFragment() instanceof DialogCancelListener) {
                setCancelListener((DialogCancelListener) getParentFragment());
            } else if (getActivity() instanceof DialogCancelListener){
                setCancelListener((DialogCancelListener) getActivity());
            } else {
                cancelClickListener = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Because onCreate runs after onAttach, a target fragment that implements an interface
        // overrides the listener chosen in onAttach.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof DialogOkListener) {
            okClickListener = (DialogOkListener) targetFragment;
        }
        if (targetFragment instanceof DialogCancelListener){
            cancelClickListener = (DialogCancelListener) targetFragment;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the OK listener is cleared on detach.
        okClickListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_TITLE, title);
        outState.putString(ARG_MESSAGE, message);
        outState.putString(ARG_ACTION, action);
        super.onSaveInstanceState(outState);
    }

    /**
     * As an inner class, it reads cancelClickListener at click time, so a listener set after
     * construction is still used.
     */
    public class CancelClickListener implements DialogInterface.OnClickListener {

        private final String dialogTag;

        public CancelClickListener(String dialogTag) {
            this.dialogTag = dialogTag;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (cancelClickListener != null) {
                cancelClickListener.onDialogCancel(dialogTag);
            }
            // The cast requires the host to be a BaseActivity, or it throws ClassCastException.
            // Dismissal is queued as a pending action instead of calling dismiss directly.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.addPendingAction(TripsBaseDialogFragment.this::dismiss);
            }
        }
    }

    public class OkClickListener implements DialogInterface.OnClickListener {

        private final String dialogTag;

        public OkClickListener(String dialogTag) {
            this.dialogTag = dialogTag;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (okClickListener != null) {
                // The listener receives the tag that was given to this click listener, not the
                // fragment manager's tag.
                okClickListener.onDialogOK(dialogTag);
            }
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.addPendingAction(TripsBaseDialogFragment.this::dismiss);
            }
        }
    }

    @NonNull
    @Override
    public abstract Dialog onCreateDialog(Bundle savedInstanceState);

}
