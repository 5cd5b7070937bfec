/*
 * Binds a LinearLayout holding two ImageViews and a MaterialTextView that together form a badge.
 * inflate produces the tree and passes it to bind, which looks each child up by id and throws,
 * naming the first one not found.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

public final class HotelResultBadgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final MaterialTextView badgeText;

    @NonNull
    public final ImageView rectangularBadgeIcon;

    @NonNull
    public static HotelResultBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelResultBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout parameters; attachToParent being true with a null parent
        // throws on addView.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_result_listitem_hotelresult_badge_regular_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private HotelResultBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeIcon,
                @NonNull MaterialTextView badgeText, @NonNull ImageView rectangularBadgeIcon) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.rectangularBadgeIcon = rectangularBadgeIcon;
    }

    @NonNull
    public static HotelResultBadgeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run badgeIcon, badgeText, then rectangularBadgeIcon. id is set before each
        // search, so a break leaves it on the one that failed, and no later view is searched.
        missingId: {
            id = AppResources.ViewIds.badgeIcon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.badgeText;
            MaterialTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.rectangularBadgeIcon;
            ImageView rectangularBadgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (rectangularBadgeIcon == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new HotelResultBadgeBinding((LinearLayout) rootView, badgeIcon, badgeText,
                    rectangularBadgeIcon);
        }
        // Example: with badgeText absent, id holds the badgeText id, and the message ends with
        // that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
