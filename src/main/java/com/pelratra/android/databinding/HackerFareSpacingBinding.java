/*
 * View binding for a spacing layout made of a single Space root, with inflate overloads that end
 * in bind and hand back that root.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.pelratra.android.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HackerFareSpacingBinding implements androidx.viewbinding.ViewBinding {

    private final Space rootView;

    @NotNull
    @Override
    public Space getRoot() {
        return rootView;
    }

    @NotNull
    public static HackerFareSpacingBinding inflate(@NotNull LayoutInflater inflater) {
        return HackerFareSpacingBinding.inflate(inflater, null, false);
    }

    @NotNull
    public static HackerFareSpacingBinding inflate(@NotNull LayoutInflater inflater,
                                                   @Nullable ViewGroup container,
                                                   boolean attachToRoot) {
        // The container is passed only for layout parameters; attaching is done below, and a null
        // container with attachToRoot true fails on addView.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_flights_details_basic_economy_warning_hacker_fare_spacing, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return HackerFareSpacingBinding.bind(root);
    }

    @NotNull
    public static HackerFareSpacingBinding bind(@NotNull View rootView) {
        // The null check is explicit because the annotation is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting fails if the given view is not a Space.
        return new HackerFareSpacingBinding((Space) rootView);
    }

    private HackerFareSpacingBinding(Space rootView) {
        this.rootView = rootView;

    }
}
