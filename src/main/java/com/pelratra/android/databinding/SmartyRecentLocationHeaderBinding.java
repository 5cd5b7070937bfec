/*
 * View binding for a recent-locations header. bind looks up the clear text, the divider and the
 * locations text inside a ConstraintLayout root and throws if any of them is absent. The inflate
 * overloads inflate the layout and hand its root to bind. All fields are final and set once in the
 * private constructor.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.AppResources;

public final class SmartyRecentLocationHeaderBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView clear;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView recentLocationsText;

    @NonNull
    public final ConstraintLayout smartyHeaderLayout;

    @NonNull
    public static SmartyRecentLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartyRecentLocationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root, which
        // bind needs; attaching is then done by hand.
        View root = inflater.inflate(AppResources.LayoutIds.smarty_recent_location_header, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private SmartyRecentLocationHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clear, @NonNull View divider,
                                              @NonNull TextView recentLocationsText, @NonNull ConstraintLayout smartyHeaderLayout) {
        this.rootView = rootView;
        this.clear = clear;
        this.divider = divider;
        this.recentLocationsText = recentLocationsText;
        this.smartyHeaderLayout = smartyHeaderLayout;
    }

    @NonNull
    public static SmartyRecentLocationHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so when a lookup returns null, control falls out
        // of the block with the missing view's id.
        missingId: {
            id = AppResources.ViewIds.clear;
            TextView clear = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clear != null) {
                id = AppResources.ViewIds.divider;
                View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = AppResources.ViewIds.recentLocationsText;
                    TextView recentLocationsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (recentLocationsText != null) {
                        // The root itself serves as smartyHeaderLayout, so rootView must be a
                        // ConstraintLayout or the cast throws ClassCastException.
                        ConstraintLayout smartyHeaderLayout = (ConstraintLayout) rootView;

                        return new SmartyRecentLocationHeaderBinding((ConstraintLayout) rootView, clear, divider,
                                recentLocationsText, smartyHeaderLayout);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
