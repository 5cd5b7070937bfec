/*
 * Wraps the front_door_v3_local_hero_v2 layout, whose root must be a ConstraintLayout holding one
 * required ImageView; inflate builds the view tree and hands it to bind, which looks the image up
 * by id and fails at once if it is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;

/**
 * View binding for front_door_v3_local_hero_v2: the second local hero image of the front door
 * header.
 */
public final class FrontDoorV3LocalHeroV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView localHeroV2;

    private FrontDoorV3LocalHeroV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView localHeroV2) {
        this.rootView = rootView;
        this.localHeroV2 = localHeroV2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontDoorV3LocalHeroV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater take layout params from
        // the parent without adding the view; when attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.front_door_v3_local_hero_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontDoorV3LocalHeroV2Binding bind(@NonNull View rootView) {
        int id = R.id.localHeroV2;
        // The lookup searches among the root's children. A missing view throws
        // NullPointerException naming the resource, and a root that is not a ConstraintLayout
        // fails the cast below with ClassCastException.
        ImageView localHeroV2 = ViewBindings.findChildViewById(rootView, id);
        if (localHeroV2 == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FrontDoorV3LocalHeroV2Binding((ConstraintLayout) rootView, localHeroV2);
    }
}
