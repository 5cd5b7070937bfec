package com.pelratra.android.trips;

import com.pelratra.android.common.uicomponents.ProgressDialog;
import com.pelratra.android.common.view.BaseActivity;

/**
 * Base of the trips screens: hides the waiting dialog they show through ProgressDialog.
 */
public abstract class AbstractTripsActivity extends BaseActivity {

    /**
     * Queued like the show, so a dismissal never runs before a show that is still pending.
     */
    public void hideProgressDialog() {
        addPendingAction(() -> ProgressDialog.dismiss(getSupportFragmentManager()));
    }
}
