/*
 * Plain view binding for the hotel chains activity layout, whose root is an R9ToolbarFrameLayout
 * holding the addHotelChainsFragment container. inflate builds the view tree and hands it to bind,
 * which looks up the container and throws if it is absent.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.AppResources;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;

public final class HotelChainsActivityBinding implements ViewBinding {
    public final FragmentContainerView addHotelChainsFragment;
    /**
     * The same object as rootLayout, because bind passes the root view for both.
     */
    private final R9ToolbarFrameLayout rootView;
    public final R9ToolbarFrameLayout rootLayout;

    public static HotelChainsActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static HotelChainsActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching, so layout params still come from viewGroup. It is added only
        // when z is true, which then needs a non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.LayoutIds.hotel_chains_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public R9ToolbarFrameLayout getRoot() {
        return this.rootView;
    }

    private HotelChainsActivityBinding(R9ToolbarFrameLayout rootView, FragmentContainerView addHotelChainsFragment, R9ToolbarFrameLayout rootLayout) {
        this.rootView = rootView;
        this.addHotelChainsFragment = addHotelChainsFragment;
        this.rootLayout = rootLayout;
    }

    public static HotelChainsActivityBinding bind(View view) {
        int id = AppResources.ViewIds.addHotelChainsFragment;
        // findChildViewById searches the children of view, so the root itself is never matched.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            // The cast throws ClassCastException if the layout root is some other type.
            R9ToolbarFrameLayout r9ToolbarFrameLayout = (R9ToolbarFrameLayout) view;
            return new HotelChainsActivityBinding(r9ToolbarFrameLayout, fragmentContainerView, r9ToolbarFrameLayout);
        }
        // The message carries the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
