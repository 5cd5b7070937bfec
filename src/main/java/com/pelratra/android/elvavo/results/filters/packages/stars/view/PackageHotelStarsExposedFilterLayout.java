/*
 * Builds a row of square star or category rating buttons under a title, plus a reset control,
 * rebuilt on every updateUi call. The isCategory flag picks the title text and is passed to each
 * button so it can render the matching style. Weighted Space fillers between the buttons spread
 * them across the row. A tap on an unselected option is tracked and reported through the selection
 * callback. Reset is tracked and reported through its own callback.
 */
package com.pelratra.android.elvavo.results.filters.packages.stars.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.BiPredicateCallback;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.tracking.HotelTracker;

import java.util.List;

public class PackageHotelStarsExposedFilterLayout extends LinearLayout {

    private final TextView title;
    private LinearLayout starsParent;
    private View reset;

    public PackageHotelStarsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.elvavo_packages_filters_exposed_stars_layout, this);
        title = (TextView) findViewById(R.id.title);
        reset = findViewById(R.id.reset);
        starsParent = (LinearLayout) findViewById(R.id.starsParent);
    }

    public void updateUi(
            List<OptionFilter> starFilters, OptionFilter selectedStarFilter, boolean isResetVisible,
            boolean isCategory, ValueCallback<OptionFilter> optionFilterSelectedCallback,
            Action resetCallback, BiPredicateCallback<OptionFilter, OptionFilter, Boolean> isSelectedCallback) {
        // Removing all children, fillers included, lets repeated updates replace the row instead
        // of growing it.
        starsParent.removeAllViews();

        // The same layout serves both modes, so the title must be set on each update to match
        // isCategory.
        title.setText(isCategory ? R.string.FILTERS_CATEGORY_TITLE : R.string.FILTERS_STARS_TITLE);

        for (int i = 0; i < starFilters.size(); i++) {
            final OptionFilter optionFilter = starFilters.get(i);
            StarRatingButton starRatingButton = new StarRatingButton(getContext());
            starRatingButton.updateUi(optionFilter, isCategory);
            starRatingButton.setOnClickListener(view -> {
                // Tapping an option whose model is already selected is ignored, with no tracking
                // and no callback.
                if (optionFilter.isSelected()) {
                    return;
                }

                trackStarButtonTapped();
                optionFilterSelectedCallback.call(optionFilter);
            });

            // The selected look comes from the caller's predicate comparing this option with the
            // selected one.
            starRatingButton.setSelected(isSelectedCallback.call(optionFilter, selectedStarFilter));

            starRatingButton.setEnabled(optionFilter.isEnabled());

            int size = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterStarWidth);
            // Width and height both use the star width dimension, so every button is a fixed
            // square and takes no weight.
            LayoutParams layoutParams = new LayoutParams(size, size);
            starRatingButton.setLayoutParams(layoutParams);

            starsParent.addView(starRatingButton);

            // With n buttons this adds n-1 fillers of equal weight. For example, 5 buttons get 4
            // fillers that share the spare width equally, leaving the first and last buttons flush
            // with the row's edges.
            if (i < starFilters.size() - 1) {
                // do not add filler space on end of filters
                Space filler = new Space(getContext());
                LayoutParams fillerLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                fillerLayoutParams.weight = 1.f;
                filler.setLayoutParams(fillerLayoutParams);
                starsParent.addView(filler);
            }
        }

        // INVISIBLE keeps the reset view's space, so the title row does not reflow when it
        // toggles.
        reset.setVisibility(isResetVisible ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(view -> {
            HotelTracker.trackPackageEvent("exposed-stars-reset-tapped");
            resetCallback.call();
        });
    }

    private void trackStarButtonTapped() {
        HotelTracker.trackPackageEvent("star-button-tapped");
    }

}
