/*
 * Shows a row of review-score buttons, one for each OptionFilter passed in, plus a reset control.
 * Each updateUi call rebuilds the row from scratch. A caller-supplied predicate, comparing each
 * option with the selected one, decides which button looks selected. Tapping an option that is not
 * selected logs a tracking event and then hands that option to the selection callback. The reset
 * control logs its own event and calls the reset callback.
 */
package com.pelratra.android.elvavo.results.filters.packages.reviews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.BiPredicateCallback;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.tracking.HotelTracker;

import java.util.List;

public class PackageHotelReviewsExposedFilterLayout extends LinearLayout {

    private View reset;
    private LinearLayout reviewsParent;

    public PackageHotelReviewsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.elvavo_packages_filters_exposed_reviews_layout, this);
        reset = findViewById(R.id.reset);
        reviewsParent = (LinearLayout) findViewById(R.id.reviewsParent);
    }

    public void updateUi(
            List<OptionFilter> reviewFilters, OptionFilter selectedReviewFilter, boolean isResetVisible,
            ValueCallback<OptionFilter> optionFilterSelectedCallback, Action resetCallback,
            BiPredicateCallback<OptionFilter, OptionFilter, Boolean> isSelectedCallback) {

        // Clearing first means calling updateUi again replaces the buttons instead of appending a
        // second set.
        reviewsParent.removeAllViews();
        for (int i = 0; i < reviewFilters.size(); i++) {
            final OptionFilter optionFilter = reviewFilters.get(i);
            ReviewScoreButton reviewScoreButton = new ReviewScoreButton(getContext());
            reviewScoreButton.setTitle(optionFilter);
            reviewScoreButton.setOnClickListener(view -> {
                // An option whose model is already selected ignores taps, so no tracking event is
                // sent and no callback fires.
                if (optionFilter.isSelected()) {
                    return;
                }
                trackReviewScoreButtonTapped();
                optionFilterSelectedCallback.call(optionFilter);
            });

            // The visual selected state comes from the caller's predicate, not from the option's
            // own flag.
            reviewScoreButton.setSelected(isSelectedCallback.call(optionFilter, selectedReviewFilter));
            reviewScoreButton.setEnabled(optionFilter.isEnabled());

            int height = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterButtonHeight);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
            // Weight 1 on every button splits the row width equally between the options.
            layoutParams.weight = 1.f;
            // Only buttons after the first get a left margin, so the gaps fall between buttons:
            // three buttons get two gaps.
            if (i > 0) {
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterReviewScoreOptionMargin);
            }
            reviewScoreButton.setLayoutParams(layoutParams);

            reviewsParent.addView(reviewScoreButton);
        }

        // INVISIBLE, unlike GONE, keeps the reset view's space reserved, so the row does not shift
        // when reset appears or disappears.
        reset.setVisibility(isResetVisible ? VISIBLE : INVISIBLE);
        // The listener is set again on every update, replacing the previous reset callback.
        reset.setOnClickListener(view -> {
            HotelTracker.trackPackageEvent("exposed-reviews-reset-tapped");
            resetCallback.call();
        });
    }

    private void trackReviewScoreButtonTapped() {
        HotelTracker.trackPackageEvent("review-button-tapped");
    }

}
