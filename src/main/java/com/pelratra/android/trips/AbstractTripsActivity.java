package com.pelratra.android.trips;

import androidx.annotation.StringRes;

import com.pelratra.android.common.uicomponents.ProgressDialog;
import com.pelratra.android.common.view.AbstractLoggedUserExclusiveActivity;

/**
 * Base of the trips screens, which are for signed-in users (a screen that is not overrides
 * shouldFinish): shows and hides the waiting dialog they show through ProgressDialog.
 */
public abstract class AbstractTripsActivity extends AbstractLoggedUserExclusiveActivity {

    /**
     * Queued, so it shows once the screen can show dialogs.
     */
    public void showProgressDialog(@StringRes int messageRes) {
        addPendingAction(() -> ProgressDialog.show(getString(messageRes), getSupportFragmentManager()));
    }

    /**
     * Queued like the show, so a dismissal never runs before a show that is still pending.
     */
    public void hideProgressDialog() {
        addPendingAction(() -> ProgressDialog.dismiss(getSupportFragmentManager()));
    }
}
