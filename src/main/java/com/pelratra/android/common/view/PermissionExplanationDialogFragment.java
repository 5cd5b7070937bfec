/*
 * Shows an alert dialog that explains why a permission is needed, with a title resource, message
 * text and request code carried in its arguments bundle. The static show helper builds an instance
 * through newInstance, attaches the given fragment as target when there is one, and shows it under
 * TAG. The positive and negative buttons lead to handlers that read the request code back and pass
 * it to PermissionUtils with the target fragment or, when none is set, the host activity. The
 * positive path also records an analytics event for codes 1 and 2 and logs an error for any other
 * code.
 */
package com.pelratra.android.common.view;

import kotlin.Unit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.PermissionUtils;

import locator.ServiceLocator;

import analytics.AnalyticsTracker;

public class PermissionExplanationDialogFragment extends DialogFragment {
    private static final String KEY_PERMISSION_MESSAGE = "PermissionExplanationDialogFragment.KEY_PERMISSION_MESSAGE";
    private static final String KEY_PERMISSION_TITLE = "PermissionExplanationDialogFragment.KEY_PERMISSION_TITLE";
    private static final String KEY_REQUEST_CODE = "PermissionExplanationDialogFragment.KEY_REQUEST_CODE";
    public static final String TAG = "PermissionExplanationDialogFragment";

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the framework
     * recreating the fragment after a configuration change or process death.
     */
    public static PermissionExplanationDialogFragment newInstance(int titleResId, String message, int requestCode) {
        PermissionExplanationDialogFragment permissionExplanationDialogFragment = new PermissionExplanationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PERMISSION_TITLE, titleResId);
        bundle.putString(KEY_PERMISSION_MESSAGE, message);
        bundle.putInt(KEY_REQUEST_CODE, requestCode);
        permissionExplanationDialogFragment.setArguments(bundle);
        return permissionExplanationDialogFragment;
    }

    /**
     * The fragment may be null, and then no target is set and both handlers fall back to
     * getActivity(). The target request code is fixed at 0 because the real code travels in the
     * arguments.
     */
    public static void show(Fragment fragment, FragmentManager fragmentManager, int titleResId, String message, int requestCode) {
        PermissionExplanationDialogFragment newInstance = newInstance(titleResId, message, requestCode);
        if (fragment != null) {
            newInstance.setTargetFragment(fragment, 0);
        }
        newInstance.show(fragmentManager, TAG);
    }

    /**
     * Handles the negative button by passing the stored request code to PermissionUtils as a
     * rejection, addressed to the target fragment when present, otherwise the activity.
     */
    private void handleCancelClicked(DialogInterface dialogInterface, int which) {
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE);
        if (getTargetFragment() != null) {
            PermissionUtils.handleUserRejectedPermission(requestCode, getTargetFragment());
        } else {
            PermissionUtils.handleUserRejectedPermission(requestCode, getActivity());
        }
    }

    /**
     * Handles the positive button by reporting approval the same way the negative handler reports
     * rejection, then records which permission was requested.
     */
    private void handleOkClicked(DialogInterface dialogInterface, int which) {
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE);
        if (getTargetFragment() != null) {
            PermissionUtils.handleUserApprovedPermission(requestCode, getTargetFragment());
        } else {
            PermissionUtils.handleUserApprovedPermission(requestCode, getActivity());
        }
        // Tracking runs only after PermissionUtils is called. Code 1 is tracked as "location" and
        // code 2 as "bluetooth", while a code such as 3 matches neither and only logs an error
        // with requestCode=3 attached as an extra.
        if (requestCode == 1) {
            ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackPermissionRequested("location");
        } else if (requestCode == 2) {
            ((AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class)).trackPermissionRequested("bluetooth");
        } else {
            // The extras lambda returns Unit.INSTANCE because it implements a Kotlin function type
            // from Java.
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Missing GA tracking for permission", null, extras -> {
                extras.addExtra("requestCode", requestCode);
                return Unit.INSTANCE;
            });
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance. Building it with the plain constructor leaves the arguments null and throws
        // here.
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getInt(KEY_PERMISSION_TITLE)).setMessage(getArguments().getString(KEY_PERMISSION_MESSAGE)).setPositiveButton(AppResources.StringRes.OK, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                PermissionExplanationDialogFragment.this.handleOkClicked(dialogInterface, which);
            }
        }).setNegativeButton(AppResources.StringRes.NOT_NOW, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                PermissionExplanationDialogFragment.this.handleCancelClicked(dialogInterface, which);
            }
        }).create();
    }
}
