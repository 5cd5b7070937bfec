/*
 * Base trip screen that reports to its caller whether content changed, through the activity result
 * set when the user leaves with the Back key or the home button. Subclasses call setContentChanged
 * to choose RESULT_OK or RESULT_CANCELED, or finishContentChanged to close at once with RESULT_OK.
 * The chosen value survives recreation through the saved-state Bundle. After creation, the
 * activity also asks TripsPreferences2 to check for a silent push.
 */
package com.pelratra.android.trips;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.pelratra.android.trips.common.TripsPreferences2;

import locator.ServiceLocator;

public abstract class TripsOverrideBackActivity extends AbstractTripsActivity {

    public static final String KEY_ACTIVITY_RESULT = "TripsOverrideBackActivity.KEY_ACTIVITY_RESULT";

    /**
     * Starts at 0, which equals RESULT_CANCELED, so an untouched screen reports no change.
     */
    protected int activityResult;
    private final TripsPreferences2 tripsPreferences;

    {
        // Runs during construction, before onCreate, so the preferences are available in every
        // lifecycle method.
        tripsPreferences = (TripsPreferences2) ServiceLocator.get(TripsPreferences2.class);
    }

    public void setContentChanged(boolean changed) {
        activityResult = changed ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    public void finishContentChanged() {
        setResult(Activity.RESULT_OK);
        // Finishes after any shared-element exit transition instead of cutting it off.
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the result chosen before recreation; without it, a rotation would reset the
            // result to RESULT_CANCELED.
            activityResult = savedInstanceState.getInt(KEY_ACTIVITY_RESULT);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first Back key event, not on auto-repeats. The result is set first, and
        // the back dispatch is handed to addPendingAction instead of running here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(activityResult);
            addPendingAction(getOnBackPressedDispatcher()::onBackPressed);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button sets the same result before the superclass handles navigation.
            setResult(activityResult);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // look for a silent push message
        tripsPreferences.checkForSilentPush();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_ACTIVITY_RESULT, activityResult);
    }

}
