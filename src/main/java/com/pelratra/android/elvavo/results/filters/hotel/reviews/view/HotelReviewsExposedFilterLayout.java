/*
 * Shows a row of review-score options and a reset control for hotel filters, built either from a
 * list of option filters with callbacks or from one ReviewsFilterState. Each call empties the
 * options container and refills it with one ReviewOptionView per option, so repeated calls never
 * stack old views. The reset control's visibility and click handler are replaced on every call
 * too.
 */
package com.pelratra.android.elvavo.results.filters.hotel.reviews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.BiPredicateCallback;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.tracking.HotelTracker;

import java.util.List;

public class HotelReviewsExposedFilterLayout extends FrameLayout {

    private final LinearLayout reviewsParent;
    private final View reset;

    public HotelReviewsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.elvavo_hotels_filters_exposed_reviews_layout, this);
        reset = findViewById(R.id.reset);
        reviewsParent = (LinearLayout) findViewById(R.id.reviewsParent);
    }

    public void updateUi(List<OptionFilter> filters,
                         OptionFilter currentState,
                         boolean showReset,
                         ValueCallback<OptionFilter> optionSelectedCallback,
                         Action resetAction,
                         BiPredicateCallback<OptionFilter, OptionFilter, Boolean> optionEqualityCallback) {
        // Clearing first keeps the row equal to the current list; without it each refresh would
        // append another full set.
        reviewsParent.removeAllViews();
        for (int i = 0; i < filters.size(); i++) {
            final OptionFilter option = filters.get(i);
            ReviewOptionView reviewOptionView = new ReviewOptionView(getContext());
            reviewOptionView.updateUi(option, currentState, optionEqualityCallback);
            // Tapping an option that is already selected does nothing: no tracking event and no
            // callback.
            reviewOptionView.setOnClickListener(v -> {
                if (!option.isSelected()) {
                    HotelTracker.trackHotelEvent("review-button-tapped");
                    optionSelectedCallback.call(option);
                }
            });

            int height = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterButtonHeight);
            // Every option gets weight 1 and the same fixed height, so the options share the row
            // width. Only options after the first get a left margin, so three options give two
            // gaps.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
            layoutParams.weight = 1;
            if (i > 0) {
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterReviewScoreOptionMargin);
            }
            reviewOptionView.setLayoutParams(layoutParams);

            reviewsParent.addView(reviewOptionView);
        }

        // INVISIBLE rather than GONE keeps the reset control's space, so the row does not shift
        // when it appears.
        reset.setVisibility(showReset ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(v -> {
            HotelTracker.trackHotelEvent("exposed-reviews-reset-tapped");
            resetAction.call();
        });
    }

    public void updateUi(ReviewsFilterState filterState) {
        // A null state is replaced with a default one, and that state's isVisible() then decides
        // whether the layout shows.
        if (filterState == null) {
            filterState = new ReviewsFilterState();
        }
        if (filterState.isVisible()) {
            reviewsParent.removeAllViews();
            for (ReviewOptionItem reviewOptionViewModel : filterState.getReviewOptionViewModels()) {
                ReviewOptionView reviewOptionView = new ReviewOptionView(getContext());
                reviewOptionView.updateUi(reviewOptionViewModel);
                reviewsParent.addView(reviewOptionView);
            }

            reset.setVisibility(filterState.isActive() ? VISIBLE : INVISIBLE);
            // filterState is reassigned above, so it is not effectively final; this copy is what
            // the lambda captures.
            final ReviewsFilterState state = filterState;
            reset.setOnClickListener(v -> state.getResetAction().call());

            setVisibility(VISIBLE);
        } else {
            // When hidden, the old option views stay in place; only this layout's own visibility
            // changes.
            setVisibility(GONE);
        }
    }
}
