/*
 * Resolves the four required children of the local hero layout and keeps them in final fields: an
 * ImageView, a shadow View and two Space views, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks each child up by id in a fixed order. It builds the binding
 * only when all four are found; otherwise it throws a NullPointerException naming the first id
 * that was missing.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;

/**
 * A view binding class for the R.layout.front_door_v3_local_hero layout file.
 */
public final class FrontDoorV3LocalHeroBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView localHeroV1;

    @NonNull
    public final View shadowCollapsingHeroV1;

    @NonNull
    public final Space spacerLocalHeroImage;

    @NonNull
    public final Space spacerShadow;

    private FrontDoorV3LocalHeroBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView localHeroV1,
                                        @NonNull View shadowCollapsingHeroV1,
                                        @NonNull Space spacerLocalHeroImage,
                                        @NonNull Space spacerShadow) {
        this.rootView = rootView;
        this.localHeroV1 = localHeroV1;
        this.shadowCollapsingHeroV1 = shadowCollapsingHeroV1;
        this.spacerLocalHeroImage = spacerLocalHeroImage;
        this.spacerShadow = spacerShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontDoorV3LocalHeroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontDoorV3LocalHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when asked, because inflate with attach set returns the
        // parent instead of the new view. The view is then added by hand, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.front_door_v3_local_hero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontDoorV3LocalHeroBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Any break out of this labeled block skips the return and falls through to the exception
        // below.
        missingId: {
            id = AppResources.ViewIds.localHeroV1;
            ImageView localHeroV1 = ViewBindings.findChildViewById(rootView, id);
            if (localHeroV1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.shadowCollapsingHeroV1;
            View shadowCollapsingHeroV1 = ViewBindings.findChildViewById(rootView, id);
            if (shadowCollapsingHeroV1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.spacerLocalHeroImage;
            Space spacerLocalHeroImage = ViewBindings.findChildViewById(rootView, id);
            if (spacerLocalHeroImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.spacerShadow;
            Space spacerShadow = ViewBindings.findChildViewById(rootView, id);
            if (spacerShadow == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FrontDoorV3LocalHeroBinding((ConstraintLayout) rootView, localHeroV1,
                    shadowCollapsingHeroV1, spacerLocalHeroImage, spacerShadow);
        }
        // Turns the numeric id into a resource name of the form package:id/entry for the message,
        // for example ending in spacerShadow when only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
