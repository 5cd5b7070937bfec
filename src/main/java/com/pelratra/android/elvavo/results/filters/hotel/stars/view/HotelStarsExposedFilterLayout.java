/*
 * Lays out a row of star or category options separated by flexible spacers, with a title and a
 * reset control. Three updateUi overloads rebuild the row from option filters or from a
 * StarsFilterState, alternating StarOptionView and Space children so the stars spread across the
 * row. Star widths are first guessed from the current width. A task posted to the options
 * container then recomputes them, because the container may not be measured when updateUi runs.
 * getFitIfNeededStarWidth supplies the width in both passes, and adjustStarSizesIfNeeded relies on
 * the star/spacer alternation to count the stars.
 */
package com.pelratra.android.elvavo.results.filters.hotel.stars.view;

import android.arch.core.util.Function;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.BiPredicateCallback;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

public class HotelStarsExposedFilterLayout extends FrameLayout {

    private final LinearLayout starsParent;
    private final View reset;
    private final TextView title;

    public HotelStarsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.elvavo_hotels_filters_exposed_stars_layout, this);
        title = (TextView) findViewById(R.id.title);
        reset = findViewById(R.id.reset);
        starsParent = (LinearLayout) findViewById(R.id.starsParent);
    }

    public void updateUi(
            List<OptionFilter> filters,
            OptionFilter currentData,
            boolean showReset,
            boolean isCategory,
            ValueCallback<OptionFilter> optionSelectedCallback,
            Action resetAction,
            BiPredicateCallback<OptionFilter, OptionFilter, Boolean> optionEqualityCallback) {
        starsParent.removeAllViews();
        // isCategory picks the category title; otherwise the stars title is used.
        title.setText(isCategory ? R.string.FILTERS_CATEGORY_TITLE : R.string.FILTERS_STARS_TITLE);
        // Computed once from the list size, since every star in the row gets the same width.
        final int starWidth = getFitIfNeededStarWidth(filters.size());
        for (int i = 0; i < filters.size(); i++) {

            final OptionFilter option = filters.get(i);
            StarOptionView starOptionView = new StarOptionView(getContext());
            starOptionView.updateUi(option, isCategory);
            // Only an option that is not already selected is reported, so tapping the selected
            // star again does nothing.
            starOptionView.setOnClickListener(v -> {
                if (!option.isSelected()) {
                    optionSelectedCallback.call(option);
                }
            });
            // Selection comes from comparing each option with currentData through the caller's
            // equality callback, not from option.isSelected().
            starOptionView.setSelected(optionEqualityCallback.call(option, currentData));
            starOptionView.setEnabled(option.isEnabled());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(starWidth, LayoutParams.WRAP_CONTENT);

            starOptionView.setLayoutParams(layoutParams);

            starsParent.addView(starOptionView);
            // A spacer goes between each pair of stars but not after the last one, so n stars give
            // 2n - 1 children; adjustStarSizesIfNeeded depends on this count.
            if (i < filters.size() - 1) {
                //add view with weight =1
                Space separation = new Space(getContext());
                // Zero width with weight 1 makes the spacers split the leftover row width equally,
                // which pushes the stars apart evenly.
                LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                spaceLayoutParams.weight = 1f;
                separation.setLayoutParams(spaceLayoutParams);
                starsParent.addView(separation);
            }
        }

        // INVISIBLE keeps the reset control's space, so the title row does not shift.
        reset.setVisibility(showReset ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(v -> resetAction.call());

        //trying to adjust the star sizes as we dont know the measured with of the container yet.
        starsParent.post(this::adjustStarSizesIfNeeded);
    }

    public void updateUi(
            List<OptionFilter> filters,
            boolean showReset,
            boolean isCategory,
            ValueCallback<OptionFilter> optionSelectedCallback,
            Action resetAction,
            Function<OptionFilter, Boolean> isSelectedFunction) {
        starsParent.removeAllViews();
        title.setText(isCategory ? R.string.FILTERS_CATEGORY_TITLE : R.string.FILTERS_STARS_TITLE);
        for (int i = 0; i < filters.size(); i++) {

            final OptionFilter option = filters.get(i);
            StarOptionView starOptionView = new StarOptionView(getContext());
            starOptionView.updateUi(option, isCategory);
            starOptionView.setOnClickListener(v -> {
                if (!option.isSelected()) {
                    optionSelectedCallback.call(option);
                }
            });
            // Unlike the overload above, selection is read from isSelectedFunction for each
            // option.
            starOptionView.setSelected(isSelectedFunction.apply(option));
            starOptionView.setEnabled(option.isEnabled());
            // Recomputed on every iteration, but with the same size and width each time, so all
            // stars get the same value.
            int starWidth = getFitIfNeededStarWidth(filters.size());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(starWidth, LayoutParams.WRAP_CONTENT);

            starOptionView.setLayoutParams(layoutParams);

            starsParent.addView(starOptionView);
            if (i < filters.size() - 1) {
                //add view with weight =1
                Space space = new Space(getContext());
                LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                spaceLayoutParams.weight = 1f;
                space.setLayoutParams(spaceLayoutParams);
                starsParent.addView(space);
            }
        }

        reset.setVisibility(showReset ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(v -> resetAction.call());

        //trying to adjust the star sizes as we dont know the measured with of the container yet.
        starsParent.post(this::adjustStarSizesIfNeeded);
    }

    public void updateUi(StarsFilterState filterState) {
        // A null state becomes a default StarsFilterState, and its isVisible() then decides
        // whether the row is shown.
        if (filterState == null) {
            filterState = new StarsFilterState();
        }
        if (filterState.isVisible()) {
            starsParent.removeAllViews();
            // This title test is the reverse of the other overloads: isStars() being true picks
            // the stars title.
            title.setText(filterState.isStars() ? R.string.FILTERS_STARS_TITLE : R.string.FILTERS_CATEGORY_TITLE);
            for (int i = 0; i < filterState.getStarViewModels().size(); i++) {
                StarOptionItem starOptionItem = filterState.getStarViewModels().get(i);
                StarOptionView starOptionView = new StarOptionView(getContext());
                starOptionView.updateUi(starOptionItem);
                int starWidth = getFitIfNeededStarWidth(filterState.getStarViewModels().size());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(starWidth, LayoutParams.WRAP_CONTENT);

                starOptionView.setLayoutParams(layoutParams);

                starsParent.addView(starOptionView);
                if (i < filterState.getStarViewModels().size() - 1) {
                    //add view with weight =1
                    Space space = new Space(getContext());
                    LinearLayout.LayoutParams spaceLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    spaceLayoutParams.weight = 1f;
                    space.setLayoutParams(spaceLayoutParams);
                    starsParent.addView(space);
                }
            }

            reset.setVisibility(filterState.isActive() ? VISIBLE : INVISIBLE);
            // filterState was reassigned, so this final copy is what the reset lambda captures.
            final StarsFilterState state = filterState;
            reset.setOnClickListener(v -> state.getResetAction().call());

            setVisibility(VISIBLE);
        } else {
            // A hidden row keeps its old children, and the adjustment below is still posted for
            // them.
            setVisibility(GONE);
        }
        //trying to adjust the star sizes as we dont know the measured with of the container yet.
        starsParent.post(this::adjustStarSizesIfNeeded);
    }

    /**
     * Gives each of filtersSize stars an equal share of the width left after separations and
     * padding, capped at the hotelExposedFilterStarWidth dimension. Example: width 600, 5 stars,
     * separation 10 and padding 20 on each side give (600 - 40 - 40) / 5 = 104. If the dimension
     * is 120 the result is 104; if it is 80 the result is 80. Before layout, getWidth() is 0, so
     * the share is negative and the dimension is returned. filtersSize is the divisor and must be
     * positive.
     */
    private int getFitIfNeededStarWidth(int filtersSize) {
        int starWidth = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterStarWidth);
        int filterSeparation = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterSeparation);
        starWidth = (getWidth() - (filtersSize - 1) * filterSeparation - getPaddingLeft() - getPaddingRight()) / filtersSize;
        return (starWidth <= 0 || starWidth > getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterStarWidth)) ?
                getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterStarWidth) : starWidth;
    }

    private void adjustStarSizesIfNeeded() {
        // Does nothing when the row has no children.
        if (starsParent.getChildCount() > 0) {
            int paddingSpace = 1;
            // Recovers the star count from the alternating children: 5 stars plus 4 spacers make 9
            // children, and (9 + 1) / 2 = 5.
            int size = (starsParent.getChildCount() + paddingSpace) / 2;
            int starWidth = getFitIfNeededStarWidth(size);

            // One LayoutParams instance is shared by every star. Spacers are skipped so they keep
            // their zero width and weight.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(starWidth, LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < starsParent.getChildCount(); i++) {
                View child = starsParent.getChildAt(i);
                if (child instanceof StarOptionView) {
                    child.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
