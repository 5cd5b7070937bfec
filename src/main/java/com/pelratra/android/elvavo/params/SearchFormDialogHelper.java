/*
 * Queues every dialog show and dismiss as a pending action on the held BaseActivity, so dialogs
 * for invalid searches, missing location, missing permission, no internet and location progress go
 * through the activity's support fragment manager only when the activity runs the action.
 * Subclasses supply the component tag that invalidateLannenexComponentId passes to the
 * ComponentIdUtil from ServiceLocator. The progress dialog reference is set when the queued show
 * action runs and is used as a fallback when the dialog is dismissed.
 */
package com.pelratra.android.elvavo.params;

import android.content.Context;

import com.pelratra.android.common.PermissionsDelegate;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.errors.CurrentLocationNotFoundDialog;
import com.pelratra.android.errors.NoInternetDialog;
import com.pelratra.android.errors.NoLocationPermissionDialog;
import com.pelratra.android.elvavo.LocationProgressDialog;

import locator.ServiceLocator;

import app.smarty.lannenex.ComponentType;
import app.smarty.lannenex.ComponentIdUtil;

public abstract class SearchFormDialogHelper {

    /**
     * Set only inside the queued show action, so it stays null until the activity runs that
     * action; hideProgressDialog falls back to it when the fragment manager lookup finds nothing.
     */
    private LocationProgressDialog locationProgressDialog = null;

    public void showInvalidSearch(int errorMessageResId) {
        activity.addPendingAction(() -> InvalidSearchDialog.showWith(activity.getSupportFragmentManager(), errorMessageResId));
    }

    public void showInvalidSearch(int errorMessageResId, Object... formatArgs) {
        activity.addPendingAction(() -> {
            // The string is formatted inside the action, so getString runs when the activity runs
            // the action, not at call time.
            String message = activity.getString(errorMessageResId, formatArgs);
            InvalidSearchDialog.showWith(activity.getSupportFragmentManager(), message);
        });

    }

    // The enum value is zero-based, so one is added before it is put into the message.
    public void showInvalidSearch(int errorMessageResId, int offsetByOneEnumValue) {
        CharSequence message = StringUtils.fromHtml(activity.getString(errorMessageResId, offsetByOneEnumValue + 1));
        activity.addPendingAction(() -> InvalidSearchDialog.showWith(activity.getSupportFragmentManager(), message));
    }

    protected BaseActivity activity;
    protected PermissionsDelegate permissionsDelegate;

    public SearchFormDialogHelper(BaseActivity activity) {
        this.activity = activity;
        // Resolved once at construction and kept for subclasses, which see it as a protected
        // field.
        this.permissionsDelegate = ServiceLocator.get(PermissionsDelegate.class);
    }

    public Context getContext() {
        return activity.getBaseContext();
    }

    protected int getInteger(int intResId) {
        return activity.getResources().getInteger(intResId);
    }

    protected abstract ComponentType getLannenexSearchFormTag();

    public void hideProgressDialog() {
        activity.addPendingAction(() -> {
            // The fragment manager lookup is tried first, and the held reference is used only when
            // that lookup reports nothing dismissed.
            if (LocationProgressDialog.dismiss(activity.getSupportFragmentManager())) {
                // noop, this is what we want
            } else if (locationProgressDialog != null) {
                // The dialog was not found, but it is still held here.
                locationProgressDialog.dismiss();
                locationProgressDialog = null;
            }
        });
    }

    /**
     * The id is keyed by the tag each subclass returns from getLannenexSearchFormTag.
     */
    protected void invalidateLannenexComponentId() {
        ((ComponentIdUtil) ServiceLocator.get(ComponentIdUtil.class)).invalidateComponentId(getLannenexSearchFormTag());
    }

    public void showCurrentLocationNotFoundDialog() {
        activity.addPendingAction(() -> CurrentLocationNotFoundDialog.showWith(activity.getSupportFragmentManager()));
    }

    public void showLocationDisabledDialog() {
        activity.addPendingAction(() -> NoLocationPermissionDialog.showWith(activity.getSupportFragmentManager()));
    }

    public void showLocationProgressDialog() {
        activity.addPendingAction(() -> locationProgressDialog = LocationProgressDialog.show(activity.getSupportFragmentManager()));
    }

    public void showNoInternetDialog() {
        activity.addPendingAction(() -> NoInternetDialog.showWith(activity.getSupportFragmentManager()));
    }

}
