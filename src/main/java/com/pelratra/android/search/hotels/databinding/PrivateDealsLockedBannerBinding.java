/*
 * View binding for the locked private deals banner. inflate builds the layout, optionally adds it
 * to a parent, and passes the root to bind. bind finds the sign-in button and throws at once if
 * the layout lacks it. The root must be a LinearLayout, because bind casts it.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for private_deals_locked_banner: the stay's cheapest rate is private; signing in unlocks it.
 */
public final class PrivateDealsLockedBannerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button signInBtn;

    private PrivateDealsLockedBannerBinding(@NonNull final LinearLayout rootView, @NonNull final Button signInBtn) {
        this.rootView = rootView;
        this.signInBtn = signInBtn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateDealsLockedBannerBinding inflate(final LayoutInflater inflater) {
        // With a null parent the root is not attached, and no parent supplies layout params for
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateDealsLockedBannerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind always receives the root
        // itself. Passing attachToParent true needs a non-null parent, or addView throws.
        final View root = inflater.inflate(R.layout.private_deals_locked_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateDealsLockedBannerBinding bind(@NonNull final View rootView) {
        final Button signInBtn = ViewBindings.findChildViewById(rootView, R.id.signInBtn);
        if (signInBtn == null) {
            // The message carries the id's full resource name, taken from getResourceName.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.signInBtn)));
        }
        return new PrivateDealsLockedBannerBinding((LinearLayout) rootView, signInBtn);
    }
}
