/*
 * View binding whose layout root is a single TextView: inflate builds it and optionally adds it to
 * a parent, and bind wraps the root without looking up any children.
 */
package com.pelratra.android.search.hotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelratra.android.R;

/**
 * View binding for private_deals_unlocked_banner: the signed-in user sees the stay's private rate.
 */
public final class PrivateDealsUnlockedBannerBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private PrivateDealsUnlockedBannerBinding(@NonNull final TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateDealsUnlockedBannerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated without attaching, so the returned root is the TextView itself. A
        // null parent with attachToParent true makes addView throw.
        final View root = inflater.inflate(R.layout.private_deals_unlocked_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateDealsUnlockedBannerBinding bind(@NonNull final View rootView) {
        // bind throws ClassCastException if the view is not a TextView.
        return new PrivateDealsUnlockedBannerBinding((TextView) rootView);
    }
}
