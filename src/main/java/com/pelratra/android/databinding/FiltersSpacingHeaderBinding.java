/*
 * View binding for a layout whose root is a Space and that holds no child views, so the binding
 * only wraps and returns that root.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FiltersSpacingHeaderBinding implements ViewBinding {

    private final Space rootView;

    @NotNull
    @Override
    public Space getRoot() {
        return rootView;
    }

    @NotNull
    public static FiltersSpacingHeaderBinding inflate(@NotNull LayoutInflater inflater) {
        return FiltersSpacingHeaderBinding.inflate(inflater, null, false);
    }

    @NotNull
    public static FiltersSpacingHeaderBinding inflate(@NotNull LayoutInflater inflater,
                                                      @Nullable ViewGroup container,
                                                      boolean attachToRoot) {
        // The view is inflated detached and added to the container by hand. With attachToRoot true
        // and a null container, addView throws a NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_filters_spacingheader, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return FiltersSpacingHeaderBinding.bind(root);
    }

    @NotNull
    public static FiltersSpacingHeaderBinding bind(@NotNull View rootView) {
        // The annotation does not stop a null argument, so it is checked here and reported by
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a Space.
        return new FiltersSpacingHeaderBinding((Space) rootView);
    }

    private FiltersSpacingHeaderBinding(Space rootView) {
        this.rootView = rootView;

    }
}
