/*
 * Binds the front_door_v3_remote_hero layout. inflate builds it, and bind finds its hero image,
 * shadow view and spacer by id under a ConstraintLayout root. If any of the three is absent, bind
 * throws a NullPointerException naming the first missing id.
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

import com.pelratra.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrontDoorV3RemoteHeroBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView heroImageRemote;
    @NonNull
    public final View shadowCollapsingRemote;
    @NonNull
    public final Space spacerRemoteHeroImage;

    private FrontDoorV3RemoteHeroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView heroImageRemote, @NonNull View shadowCollapsingRemote, @NonNull Space spacerRemoteHeroImage) {
        this.rootView = rootView;
        this.heroImageRemote = heroImageRemote;
        this.shadowCollapsingRemote = shadowCollapsingRemote;
        this.spacerRemoteHeroImage = spacerRemoteHeroImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrontDoorV3RemoteHeroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrontDoorV3RemoteHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the new view instead of the parent. addView attaches it
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.front_door_v3_remote_hero, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrontDoorV3RemoteHeroBinding bind(@NonNull View rootView) {

        int id;
        // id is set before each lookup, so a break keeps the id of the first view not found. The
        // checks run in the order image, shadow, spacer.
        missingId:
        {
            id = R.id.heroImageRemote;
            ImageView heroImageRemote = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (heroImageRemote == null) {
                break missingId;
            }

            id = R.id.shadowCollapsingRemote;
            // There is no cast here, so any view type with this id is accepted.
            View shadowCollapsingRemote = ViewBindings.findChildViewById(rootView, id);
            if (shadowCollapsingRemote == null) {
                break missingId;
            }

            id = R.id.spacerRemoteHeroImage;
            // A view of another type with this id makes the cast throw ClassCastException rather
            // than the missing-view error.
            Space spacerRemoteHeroImage = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spacerRemoteHeroImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new FrontDoorV3RemoteHeroBinding((ConstraintLayout) rootView, heroImageRemote, shadowCollapsingRemote, spacerRemoteHeroImage);
        }
        // The resource name of the missing id makes the exception text readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
