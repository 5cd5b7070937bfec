/*
 * Binds the similar-stay card layout. inflate defers to bind, which looks up seven child views in
 * order and throws NullPointerException for the first one missing. The propertyBadge and
 * starsContainer entries are included layouts. Once found, bind wraps them in their own bindings,
 * BadgeBinding and StarRatingBinding, so their inner views are checked as well. The finished
 * instance exposes every view through public final fields.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.badge.databinding.BadgeBinding;
import com.pelratra.android.search.details.stays.StaysResourceIds;

/**
 * View binding for stays_details_similar_stay: a similar stay's card with its picture, type badge, name, stars, review score and price.
 */
public final class SimilarStayBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * A plain View, so callers reach it only through View methods.
     */
    @NonNull
    public final View cardContent;

    @NonNull
    public final ImageView thumbnail;

    /**
     * A nested binding over the included badge layout rather than a single view, so its parts are
     * reached through this object.
     */
    @NonNull
    public final BadgeBinding propertyBadge;

    @NonNull
    public final TextView name;

    /**
     * A nested StarRatingBinding. Its ten star and circle views were already checked by the time
     * this binding exists.
     */
    @NonNull
    public final StarRatingBinding starsContainer;

    @NonNull
    public final TextView reviewScore;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView tvUnavailableForSelectedDates;

    /**
     * Private, so bind is the only way to build an instance, and it does so only after every
     * lookup and nested bind has succeeded.
     */
    private SimilarStayBinding(@NonNull final FrameLayout rootView, @NonNull final View cardContent, @NonNull final ImageView thumbnail, @NonNull final BadgeBinding propertyBadge, @NonNull final TextView name, @NonNull final StarRatingBinding starsContainer, @NonNull final TextView reviewScore, @NonNull final TextView price, @NonNull final TextView tvUnavailableForSelectedDates) {
        this.rootView = rootView;
        this.cardContent = cardContent;
        this.thumbnail = thumbnail;
        this.propertyBadge = propertyBadge;
        this.name = name;
        this.starsContainer = starsContainer;
        this.reviewScore = reviewScore;
        this.price = price;
        this.tvUnavailableForSelectedDates = tvUnavailableForSelectedDates;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimilarStayBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent, so the card root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimilarStayBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so bind sees the card's FrameLayout
        // root. When attachToParent is true, parent must be non-null.
        final View root = inflater.inflate(StaysResourceIds.StaysLayoutIds.stays_details_similar_stay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimilarStayBinding bind(@NonNull final View rootView) {
        final View cardContent = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.cardContent);
        if (cardContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.cardContent)));
        }
        final ImageView thumbnail = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.thumbnail);
        if (thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.thumbnail)));
        }
        // The included badge is found first as a plain View and only then bound. A missing badge
        // view fails here with this id in the message.
        final View propertyBadgeView = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.propertyBadge);
        if (propertyBadgeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.propertyBadge)));
        }
        // BadgeBinding.bind validates its own children, so a badge layout missing a child fails
        // inside that call.
        final BadgeBinding propertyBadge = BadgeBinding.bind(propertyBadgeView);
        final TextView name = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.name)));
        }
        // The same two-step pattern as the badge: find the included view, then bind it as a star
        // rating.
        final View starsContainerView = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.starsContainer);
        if (starsContainerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.starsContainer)));
        }
        // StarRatingBinding.bind throws for the first of its ten views that is missing, so a
        // broken star layout surfaces here.
        final StarRatingBinding starsContainer = StarRatingBinding.bind(starsContainerView);
        final TextView reviewScore = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.reviewScore);
        if (reviewScore == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.reviewScore)));
        }
        final TextView price = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.price);
        if (price == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.price)));
        }
        // This is the last lookup, so an error naming it means every view before it was found.
        final TextView tvUnavailableForSelectedDates = ViewBindings.findChildViewById(rootView, StaysResourceIds.StaysViewIds.tvUnavailableForSelectedDates);
        if (tvUnavailableForSelectedDates == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(StaysResourceIds.StaysViewIds.tvUnavailableForSelectedDates)));
        }
        // The cast requires the root to be a FrameLayout. Any other root type throws
        // ClassCastException.
        return new SimilarStayBinding((FrameLayout) rootView, cardContent, thumbnail, propertyBadge, name, starsContainer, reviewScore, price, tvUnavailableForSelectedDates);
    }
}
