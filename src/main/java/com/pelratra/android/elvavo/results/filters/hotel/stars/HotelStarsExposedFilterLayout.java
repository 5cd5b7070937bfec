/*
 * Shows the exposed star or category filter as a row of HotelFiltersStarLayout items separated by
 * weighted Space views. updateUi rebuilds the row from the model and sets the title. It also sets
 * an accessibility description naming the first selected option, and shows the reset control only
 * while the filter is active. The view's width is known only after layout, so updateUi also posts
 * adjustStarSizesIfNeeded. That method recomputes each star's width from the real width, so the
 * items fit the row without exceeding their maximum.
 */
package com.pelratra.android.elvavo.results.filters.hotel.stars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelratra.android.AppResources;

public class HotelStarsExposedFilterLayout extends FrameLayout {

    private final TextView title;
    private final View reset;
    private final LinearLayout starsParent;

    public HotelStarsExposedFilterLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), AppResources.LayoutIds.elvavo_hotels_filters_exposed_stars_layout, this);
        title = findViewById(AppResources.ViewIds.title);
        reset = findViewById(AppResources.ViewIds.reset);
        starsParent = findViewById(AppResources.ViewIds.starsParent);
    }

    private void adjustStarSizesIfNeeded() {
        // Dynamically adjust the star item sizes so they are not wider than their defined maximums
        // but do not cause unnecessary padding if fewer items are to be displayed
        if (starsParent.getChildCount() > 0) {
            // Children alternate star, space, star, so n stars make 2n - 1 children and (children
            // + 1) / 2 gives n back: 9 children give 5 stars.
            final int width = getFitIfNeededStarWidth((starsParent.getChildCount() + 1) / 2);
            // One params object is shared by all star children; the Space children are skipped and
            // keep their weight.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < starsParent.getChildCount(); i++) {
                View child = starsParent.getChildAt(i);
                if (child instanceof HotelFiltersStarLayout) {
                    child.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Splits the width left after padding and separations among rowSize items. With width 1000,
     * padding 20 on each side, separation 20 and rowSize 5, the result is (1000 - 80 - 40) / 5 =
     * 176. That value is returned if the maximum is at least 176; otherwise the maximum is
     * returned. Before layout getWidth is 0, the result is not positive, and the maximum is used.
     */
    private int getFitIfNeededStarWidth(int rowSize) {
        int maxWidth = getResources().getDimensionPixelSize(AppResources.DimenResources.hotelExposedFilterStarWidth);
        final int separation = getResources().getDimensionPixelSize(AppResources.DimenResources.hotelExposedFilterSeparation);
        final int width = (getWidth() - (rowSize - 1) * separation - getPaddingLeft() - getPaddingRight()) / rowSize;
        return width > 0 && width <= maxWidth ? width : maxWidth;
    }

    public void updateUi(@Nullable HotelStarsExposedFilterViewModel hotelStarsExposedFilterViewModel) {

        if (hotelStarsExposedFilterViewModel == null) {
            // A null model is replaced by the hidden default, so a null input hides the view.
            hotelStarsExposedFilterViewModel = new HotelStarsExposedFilterViewModel();
        }

        if (hotelStarsExposedFilterViewModel.isVisible()) {
            // The row is cleared first, so each call rebuilds it rather than appending to it.
            starsParent.removeAllViews();
            // The stars flag picks the title: the stars title when true, the category title
            // otherwise.
            title.setText(hotelStarsExposedFilterViewModel.isStars() ? AppResources.StringResources.FILTERS_STARS_TITLE : AppResources.StringResources.FILTERS_CATEGORY_TITLE);
            // Holds the first selected title only. It stays null when nothing is selected and goes
            // into the content description format as an empty string then.
            String selectedName = null;
            for (int i = 0; i < hotelStarsExposedFilterViewModel.getStarViewModels().size(); i++) {
                HotelStarOptionViewModel starModel = hotelStarsExposedFilterViewModel.getStarViewModels().get(i);
                HotelFiltersStarLayout starView = new HotelFiltersStarLayout(getContext());
                starView.updateUi(starModel);
                // This width uses the current getWidth, which may still be 0 on a first pass and
                // then yields the maximum width; the posted adjustment recomputes it after layout.
                final int width = getFitIfNeededStarWidth(hotelStarsExposedFilterViewModel.getStarViewModels().size());
                starView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                starsParent.addView(starView);
                // A Space goes after every star but the last. With zero width and weight 1, the
                // spaces share the leftover width evenly, so three stars give star, space, star,
                // space, star.
                if (i < (hotelStarsExposedFilterViewModel.getStarViewModels().size() - 1)) {
                    Space space = new Space(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    space.setLayoutParams(params);
                    starsParent.addView(space);
                }
                if (starModel.isSelected() && selectedName == null) {
                    selectedName = starModel.getTitle();
                }
            }
            int descriptionId = hotelStarsExposedFilterViewModel.isStars() ? AppResources.StringResources.HOTELS_STAR_FILTER_DESCRIPTION :
                    AppResources.StringResources.HOTELS_RATING_FILTER_DESCRIPTION;
            starsParent.setContentDescription(getContext().getString(descriptionId, selectedName == null ? "" : selectedName));
            reset.setVisibility(hotelStarsExposedFilterViewModel.isActive() ? VISIBLE : INVISIBLE);
            // The parameter was reassigned above, so the lambda needs this effectively final copy.
            final HotelStarsExposedFilterViewModel viewModel = hotelStarsExposedFilterViewModel;
            reset.setOnClickListener(view -> viewModel.getResetAction().call());
            setVisibility(VISIBLE);
        } else {
            // When hidden, the existing children are left in place, and the posted adjustment
            // below still runs over them.
            setVisibility(GONE);
        }

        // Ensure that we will adjust the star item sizes after layout has occurred, because getWidth()
        // will return 0 unless the views have been laid out at least once
        starsParent.post(this::adjustStarSizesIfNeeded);
    }
}
