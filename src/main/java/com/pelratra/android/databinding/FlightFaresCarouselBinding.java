/*
 * Gives typed access to the fare families carousel layout: a FrameLayout root with a close button
 * container, a TabLayout and a ViewPager2. inflate builds the tree from the AppResources layout
 * id, optionally adds it to parent, and passes its root to bind. bind finds each child by its
 * AppResources view id and stores them as public final fields.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppResources;

/** The fare families carousel (flight_fares_carousel): its close button, page indicators and pager. */
public final class FlightFaresCarouselBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View closeButtonContainer;
    @NonNull
    public final TabLayout overlayIndicators;
    @NonNull
    public final ViewPager2 overlayPager;

    private FlightFaresCarouselBinding(@NonNull FrameLayout rootView, @NonNull View closeButtonContainer,
                                       @NonNull TabLayout overlayIndicators, @NonNull ViewPager2 overlayPager) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.overlayIndicators = overlayIndicators;
        this.overlayPager = overlayPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightFaresCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root, which bind casts to
        // FrameLayout.
        View root = inflater.inflate(AppResources.LayoutIds.flight_fares_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightFaresCarouselBinding bind(@NonNull View rootView) {
        // Lookups run in constructor argument order: close button container, indicators, then
        // pager. Each one searches the subtree under rootView.
        return new FlightFaresCarouselBinding((FrameLayout) rootView,
                rootView.findViewById(AppResources.ViewIds.closeButtonContainer),
                rootView.findViewById(AppResources.ViewIds.overlayIndicators),
                rootView.findViewById(AppResources.ViewIds.overlayPager));
    }
}
