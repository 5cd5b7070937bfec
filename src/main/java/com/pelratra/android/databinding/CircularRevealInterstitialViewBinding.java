/*
 * Gives typed access to the views of the circular reveal interstitial layout. inflate builds the
 * layout, then bind looks up each child by id and fails at once if one is absent. The fields then
 * hold those views and do not change after construction.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.results.list.common.branded.CircleOverlayView;

import androidx.viewbinding.ViewBinding;

import parallax.ParallaxImageView;

/**
 * The views of circular_reveal_interstitial_view: the revealed frame with the destination image,
 * its circle overlay, and the title and loading image over it.
 */
public final class CircularRevealInterstitialViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout circularRevealView;
    public final ParallaxImageView parallaxBackground;
    public final CircleOverlayView backgroundCircleOverlay;
    public final LinearLayout contentLayout;
    public final TextView titleTextView;
    public final ImageView loadingImage;

    private CircularRevealInterstitialViewBinding(FrameLayout rootView, FrameLayout circularRevealView, ParallaxImageView parallaxBackground,
                                                  CircleOverlayView backgroundCircleOverlay, LinearLayout contentLayout, TextView titleTextView,
                                                  ImageView loadingImage) {
        this.rootView = rootView;
        this.circularRevealView = circularRevealView;
        this.parallaxBackground = parallaxBackground;
        this.backgroundCircleOverlay = backgroundCircleOverlay;
        this.contentLayout = contentLayout;
        this.titleTextView = titleTextView;
        this.loadingImage = loadingImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CircularRevealInterstitialViewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    public static CircularRevealInterstitialViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached. The parent is passed only so the root gets layout params
        // from it; attaching is done just below.
        View root = inflater.inflate(AppResources.LayoutIds.circular_reveal_interstitial_view, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircularRevealInterstitialViewBinding bind(View root) {
        // The root must be a FrameLayout, or the cast throws a ClassCastException. requireViewById
        // throws an IllegalArgumentException for any id not found under root, so a binding is
        // never built with a view missing.
        return new CircularRevealInterstitialViewBinding((FrameLayout) root,
                root.requireViewById(AppResources.ViewIds.circularRevealView),
                root.requireViewById(AppResources.ViewIds.parallaxBackground),
                root.requireViewById(AppResources.ViewIds.backgroundCircleOverlay),
                root.requireViewById(AppResources.ViewIds.contentLayout),
                root.requireViewById(AppResources.ViewIds.titleTextView),
                root.requireViewById(AppResources.ViewIds.loadingImage));
    }
}
