/*
 * Builds one tappable review-score option from a HotelReviewOptionViewModel. The constructor
 * inflates the option layout into this frame and keeps its title text and its inner container.
 * updateUi then copies the title, click action, selected state and enabled state onto them. It
 * also sizes the view as a weighted item of a LinearLayout row.
 */
package com.pelratra.android.elvavo.results.filters.hotel.reviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;

public class HotelFiltersReviewOptionLayout extends FrameLayout {

    private final TextView reviewScore;
    private final View parentLayout;

    public HotelFiltersReviewOptionLayout(Context context) {
        super(context);
        inflate(getContext(), AppResources.LayoutIds.elvavo_hotels_filters_review_layout, this);
        parentLayout = findViewById(AppResources.ViewIds.parentLayout);
        reviewScore = findViewById(AppResources.ViewIds.reviewTitle);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selecting the option also makes the title text bold, so every path that changes
        // selection, including updateUi, keeps the text weight in step with it.
        TextViewExtensionsKt.makeSelectedTextViewBold(reviewScore, selected);
    }

    /**
     * Update the UI of this review option to match what is specified in {@code hotelOptionViewModel}
     *
     * @param hotelOptionViewModel The model specifying the data that should be reflected in this view
     */
    public void updateUi(HotelReviewOptionViewModel hotelOptionViewModel) {
        reviewScore.setText(hotelOptionViewModel.getTitle());
        // With no click action the view keeps whatever listener it already had; the exposed filter
        // builds a fresh view for every update, so in that case no listener is set.
        if (hotelOptionViewModel.getClickAction() != null) {
            setOnClickListener(view -> hotelOptionViewModel.getClickAction().call());
        }
        setSelected(hotelOptionViewModel.isSelected());
        // Enabled state is set on the frame, the inner container and the title one by one, because
        // setEnabled on a ViewGroup does not pass down to its children.
        super.setEnabled(hotelOptionViewModel.isEnabled());
        parentLayout.setEnabled(hotelOptionViewModel.isEnabled());
        reviewScore.setEnabled(hotelOptionViewModel.isEnabled());
        final int height = getResources().getDimensionPixelSize(AppResources.DimenResources.hotelExposedFilterButtonHeight);
        // These are LinearLayout params because the parent row is a LinearLayout. Wrap-content
        // width with weight 1 lets the options share the row's leftover width, while the height
        // stays fixed.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layoutParams.weight = 1;
        // Only options after the first get a start margin, so the gaps fall between items. With
        // three options, the second and third each get one margin and the first sits flush.
        if (!hotelOptionViewModel.isFirstItem()) {
            layoutParams.setMarginStart(getResources().getDimensionPixelSize(AppResources.DimenResources.hotelExposedFilterReviewScoreOptionMargin));
        }
        setLayoutParams(layoutParams);
    }
}
