/*
 * Binds the dialog layout for adding an email when sharing a trip, holding its root LinearLayout,
 * the can-edit checkbox, the email field and its input layout. bind looks up the three children by
 * id in order and throws naming the first one missing; the inflate overloads inflate the layout,
 * optionally add it to a parent, then call bind on the inflated root.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;

public final class TripsNewTripShareAddEmailDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox canEdit;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailInputLayout;

    /**
     * Private so instances come only from bind, which guarantees all three views were found.
     */
    private TripsNewTripShareAddEmailDialogBinding(@NonNull final LinearLayout rootView, @NonNull final CheckBox canEdit, @NonNull final TextInputEditText emailInput, @NonNull final TextInputLayout emailInputLayout) {
        this.rootView = rootView;
        this.canEdit = canEdit;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TripsNewTripShareAddEmailDialogBinding bind(@NonNull final View rootView) {
        int id;
        // Each failed lookup breaks out with id set to the missing view's id, used by the
        // exception after the block.
        missingId: {
            id = AppResources.ViewIds.canEdit;
            final CheckBox canEdit = ViewBindings.findChildViewById(rootView, id);
            if (canEdit == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emailInput;
            final TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emailInputLayout;
            final TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailInputLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new TripsNewTripShareAddEmailDialogBinding((LinearLayout) rootView, canEdit, emailInput, emailInputLayout);
        }
        // The resource name of the missing id goes into the exception message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TripsNewTripShareAddEmailDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place the root, for
        // example as a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsNewTripShareAddEmailDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root; parent, when
        // given, only supplies layout parameters.
        final View root = inflater.inflate(AppResources.LayoutIds.trips_new_trip_share_add_email_dialog, parent, false);
        if (attachToParent) {
            // Attaching is done here instead of in inflate so that bind still receives the
            // inflated root and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
