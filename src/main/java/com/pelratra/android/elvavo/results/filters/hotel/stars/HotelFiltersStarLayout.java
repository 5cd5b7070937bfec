/*
 * Draws one star or category option of the exposed stars filter. The constructor inflates the item
 * layout and sets the background and minimum height. updateUi fills the title, picks star or
 * circle icons through StarIconType, wires the click action, and applies the selected and enabled
 * states. The overridden setters pass those states on to the icon and the title. A trailing plus
 * in the title gets its own numeral style and a color that follows the same enabled and selected
 * state.
 */
package com.pelratra.android.elvavo.results.filters.hotel.stars;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ImageLoader;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;

import typography.HeaderSpans;

public class HotelFiltersStarLayout extends FrameLayout {

    private final ImageView starIcon;
    private final TextView title;

    /**
     * Each constant pairs the star drawable and the circle drawable for one visual state.
     * getResource picks between them: the star when the flag is true, the circle otherwise.
     */
    private enum StarIconType {
        SELECTED(AppResources.DrawableResources.ic_star_filled_disabled, AppResources.DrawableResources.ic_stars_prohibited_circle_outline_selected),
        DISABLED(AppResources.DrawableResources.ic_star_outline, AppResources.DrawableResources.ic_stars_prohibited_circle_disabled),
        NORMAL(AppResources.DrawableResources.ic_star_outline, AppResources.DrawableResources.ic_stars_prohibited_circle_outline),
        DISABLED_SELECTED(AppResources.DrawableResources.ic_star_filled_disabled, AppResources.DrawableResources.ic_stars_prohibited_circle_filled_disabled);

        private final int starResource;
        private final int circleResource;

        StarIconType(int starResource, int circleResource) {
            this.starResource = starResource;
            this.circleResource = circleResource;
        }

        public int getResource(boolean stars) {
            if (stars) {
                return starResource;
            }
            return circleResource;
        }
    }

    public HotelFiltersStarLayout(Context context) {
        super(context);
        inflate(getContext(), AppResources.LayoutIds.elvavo_hotels_filters_star_layout, this);
        starIcon = findViewById(AppResources.ViewIds.icon);
        title = findViewById(AppResources.ViewIds.title);
        setBackground(ContextCompat.getDrawable(context, AppResources.DrawableResources.hotel_filter_stars_background));
        setMinimumHeight(getResources().getDimensionPixelSize(AppResources.DimenResources.hotelExposedFilterButtonHeight));
    }

    /**
     * A title without a trailing plus is returned as a plain string. For a title such as "4+",
     * plusStart is 1 and plusEnd is 2, so both spans cover only the plus sign and leave the digit
     * untouched.
     */
    private CharSequence getSpannableForTitle(HotelStarOptionViewModel viewModel) {
        String titleText = viewModel.getTitle();

        if (!titleText.endsWith("+")) {
            return titleText;
        }
        int plusStart = titleText.length() - 1;
        int plusEnd = titleText.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(titleText);
        spannableStringBuilder.setSpan(HeaderSpans.bodySmallNumerals(getContext()), plusStart, plusEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int plusColor;

        // The disabled check comes first, so a selected but disabled option still gets the
        // disabled color.
        if (!viewModel.isEnabled()) {
            plusColor = AppResources.ColorResources.foreground_disabled;
        } else if (viewModel.isSelected()){
            plusColor = AppResources.ColorResources.background_action_content;
        } else {
            plusColor = AppResources.ColorResources.background_alt_base_content;
        }

        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), plusColor)), plusStart, plusEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void setImageVectorState(boolean isStars) {
        // The four resources are passed in the order selected, normal, disabled and
        // disabled-selected. The same flag takes each one from the star or circle side of its
        // constant.
        ImageLoader.setImageVectorStateListDrawable(getContext(),
                starIcon,
                StarIconType.SELECTED.getResource(isStars),
                StarIconType.NORMAL.getResource(isStars),
                StarIconType.DISABLED.getResource(isStars),
                StarIconType.DISABLED_SELECTED.getResource(isStars)
        );


        // Only the star icons get the tint list; the circle icons are given no tint here.
        if (isStars) {
            starIcon.setImageTintList(getResources().getColorStateList(AppResources.ColorResources.stay_filter_star_tint, getContext().getTheme()));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is forwarded to the icon and the title because a ViewGroup does not
        // pass it down on its own.
        super.setEnabled(enabled);
        starIcon.setEnabled(enabled);
        title.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        TextViewExtensionsKt.makeSelectedTextViewBold(title, selected);
    }

    /**
     * Update the UI of this star list item  to match what is specified in {@code hotelStarOptionViewModel}
     *
     * @param hotelStarOptionViewModel The model specifying the data that should be reflected in this view
     */
    public void updateUi(HotelStarOptionViewModel hotelStarOptionViewModel) {
        // The title span is built from the model's flags before the state setters run, so the plus
        // color does not depend on the view's previous state.
        title.setText(getSpannableForTitle(hotelStarOptionViewModel));
        setImageVectorState(hotelStarOptionViewModel.isStars());
        if (hotelStarOptionViewModel.getClickAction() != null) {
            setOnClickListener(view -> hotelStarOptionViewModel.getClickAction().call());
        }
        // Selected is applied before enabled; both values come straight from the model.
        setSelected(hotelStarOptionViewModel.isSelected());
        setEnabled(hotelStarOptionViewModel.isEnabled());
        final int width = getResources().getDimensionPixelSize(AppResources.DimenResources.hotelExposedFilterStarWidth);
        // Sets a fixed width from hotelExposedFilterStarWidth with wrap-content height. The
        // exposed filter layout later replaces these params with its fitted width.
        setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
