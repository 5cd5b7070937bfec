/*
 * Wraps the reset-password screen layout, whose root is a LinearLayout with a required toolbar
 * child. The inflate methods load the layout and optionally attach it to a parent, then hand off
 * to bind, which finds the toolbar and builds the holder. If the toolbar is missing, bind throws a
 * NullPointerException naming its resource id.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;

public final class ResetPasswordActivityBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final R9Toolbar toolbar;

    @NonNull
    public static ResetPasswordActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPasswordActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The view is inflated without attaching and then added by hand. With attachToRoot set to
        // true, root must be non-null.
        android.view.View view = inflater.inflate(R.layout.reset_password_activity, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ResetPasswordActivityBinding(@NonNull final LinearLayout rootView, @NonNull final R9Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ResetPasswordActivityBinding bind(@NonNull final View view) {
        int id;
        // The labeled block gives a single exit for a missing view: breaking out of it reaches the
        // error path below.
        missingId: {
            id = R.id.toolbar;
            R9Toolbar toolbar = (R9Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ResetPasswordActivityBinding((LinearLayout) view, toolbar);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
