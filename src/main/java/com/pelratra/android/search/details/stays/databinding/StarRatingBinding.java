/*
 * Binds the star_rating layout. inflate passes the inflated root to bind, which finds the five
 * star ImageViews and then the five circle ImageViews. The first one missing throws
 * NullPointerException with its resource name, so a complete instance always holds all ten views.
 * The layout is also bound as a nested part of the similar-stay card, where its root comes from an
 * include.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.search.details.stays.StaysResourceIds;

/**
 * View binding for star_rating: five stars and five circles, each shown or hidden by the stay's rating.
 */
public final class StarRatingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The star views run from first to fifth in order. Fields are public, so callers toggle them
     * directly.
     */
    @NonNull
    public final ImageView firstStar;

    @NonNull
    public final ImageView secondStar;

    @NonNull
    public final ImageView thirdStar;

    @NonNull
    public final ImageView fourthStar;

    @NonNull
    public final ImageView fifthStar;

    /**
     * The circle views follow the same first-to-fifth order as the stars, with one circle per star
     * position.
     */
    @NonNull
    public final ImageView firstCircle;

    @NonNull
    public final ImageView secondCircle;

    @NonNull
    public final ImageView thirdCircle;

    @NonNull
    public final ImageView fourthCircle;

    @NonNull
    public final ImageView fifthCircle;

    /**
     * Private, so bind, which checks all ten views first, is the only caller.
     */
    private StarRatingBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView firstStar, @NonNull final ImageView secondStar, @NonNull final ImageView thirdStar, @NonNull final ImageView fourthStar, @NonNull final ImageView fifthStar, @NonNull final ImageView firstCircle, @NonNull final ImageView secondCircle, @NonNull final ImageView thirdCircle, @NonNull final ImageView fourthCircle, @NonNull final ImageView fifthCircle) {
        this.rootView = rootView;
        this.firstStar = firstStar;
        this.secondStar = secondStar;
        this.thirdStar = thirdStar;
        this.fourthStar = fourthStar;
        this.fifthStar = fifthStar;
        this.firstCircle = firstCircle;
        this.secondCircle = secondCircle;
        this.thirdCircle = thirdCircle;
        this.fourthCircle = fourthCircle;
        this.fifthCircle = fifthCircle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StarRatingBinding inflate(final LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StarRatingBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false in the inflate call, and attaching happens afterwards. That way
        // bind receives the star row's root whether or not it was added to a parent.
        // attachToParent true with a null parent throws.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.star_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StarRatingBinding bind(@NonNull final View rootView) {
        // Lookups go stars first, then circles. A layout missing several views reports only the
        // earliest one in that order.
        final ImageView firstStar = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.firstStar);
        if (firstStar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.firstStar)));
        }
        final ImageView secondStar = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.secondStar);
        if (secondStar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.secondStar)));
        }
        final ImageView thirdStar = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.thirdStar);
        if (thirdStar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.thirdStar)));
        }
        final ImageView fourthStar = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.fourthStar);
        if (fourthStar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.fourthStar)));
        }
        final ImageView fifthStar = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.fifthStar);
        if (fifthStar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.fifthStar)));
        }
        // The circle lookups start here. Reaching this point means all five stars were found.
        final ImageView firstCircle = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.firstCircle);
        if (firstCircle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.firstCircle)));
        }
        final ImageView secondCircle = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.secondCircle);
        if (secondCircle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.secondCircle)));
        }
        final ImageView thirdCircle = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.thirdCircle);
        if (thirdCircle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.thirdCircle)));
        }
        final ImageView fourthCircle = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.fourthCircle);
        if (fourthCircle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.fourthCircle)));
        }
        final ImageView fifthCircle = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.fifthCircle);
        if (fifthCircle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.fifthCircle)));
        }
        // The cast requires a LinearLayout root. bind throws ClassCastException for any other
        // root, even after all ten children were found.
        return new StarRatingBinding((LinearLayout) rootView, firstStar, secondStar, thirdStar, fourthStar, fifthStar, firstCircle, secondCircle, thirdCircle, fourthCircle, fifthCircle);
    }
}
