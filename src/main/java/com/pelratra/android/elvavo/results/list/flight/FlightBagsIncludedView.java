/*
 * Custom row that shows how many carry-on and checked bags a flight includes, each as an icon, a
 * count and an optional text label. setBags drives both parts, and null or negative counts are
 * shown as 0. The carry-on part also has a not-allowed state with its own colour, icon and
 * description. Colours go through createColorStateList, which switches on a brand flag from
 * AppConfiguration, and setIconColor can recolour icons and counts afterwards.
 */
package com.pelratra.android.elvavo.results.list.flight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.image.ImageLoader;
import com.pelratra.android.core.util.StringUtils;

import locator.ServiceLocator;

public class FlightBagsIncludedView extends LinearLayout {
    /**
     * Read from the service locator when the view is constructed; only createColorStateList uses
     * it.
     */
    final AppConfiguration appConfig = ServiceLocator.get(AppConfiguration.class);
    private final TextView carryOnBagsCount;
    private final ImageView carryOnBagIcon;
    private final TextView checkedBagsCount;
    private final ImageView checkedBagIcon;
    private final TextView carryOnBagsLabel;
    private final TextView checkedBagsLabel;

    /**
     * Label-free form: labels are hidden, and a disallowed carry-on shows the multiplication sign
     * instead of a count.
     */
    public void setBags(boolean isCarryOnBagNotAllowed, @Nullable Integer carryOnBagsCount, @Nullable Integer checkedBagsCount) {
        setBags(false, isCarryOnBagNotAllowed, carryOnBagsCount, checkedBagsCount);
    }

    public void setBags(boolean withLabel, boolean isCarryOnBagNotAllowed, @Nullable Integer carryOnBagsCount,
                        @Nullable Integer checkedBagsCount) {
        showCarryOnBagsCount(withLabel, isCarryOnBagNotAllowed, carryOnBagsCount);
        showCheckedBagsCount(withLabel, checkedBagsCount);
    }

    public FlightBagsIncludedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view before the child lookups, so every field below
        // refers to a child of this row.
        inflate(getContext(), R.layout.flight_search_bags_included_view_revamp_carousel, this);

        carryOnBagsCount = (TextView) findViewById(R.id.carryOnBagsCount);
        carryOnBagIcon = (ImageView) findViewById(R.id.carryOnBagIcon);
        checkedBagsCount = (TextView) findViewById(R.id.checkedBagsCount);
        checkedBagIcon = (ImageView) findViewById(R.id.checkedBagIcon);
        carryOnBagsLabel = (TextView) findViewById(R.id.carryOnBagsLabel);
        checkedBagsLabel = (TextView) findViewById(R.id.checkedBagsLabel);
    }

    private void showCarryOnBagsCount(boolean withLabels, boolean isCarryOnBagNotAllowed, @Nullable Integer carryOnBags) {
        // Null becomes 0 and negative counts are clamped, so -2 displays as 0 and picks the plural
        // form for 0.
        int bagsCount = carryOnBags == null ? 0 : carryOnBags;
        bagsCount = Math.max(0, bagsCount);
        // For a disallowed carry-on the count text is empty when a label will explain it, or the
        // multiplication sign when not; otherwise it is the formatted count.
        String cntText = isCarryOnBagNotAllowed
                ? withLabels ? "" : getContext().getString(R.string.unicode_multiplication_sign)
                : StringUtils.formatIntForDisplay(bagsCount);

        carryOnBagsCount.setVisibility(View.VISIBLE);
        carryOnBagIcon.setVisibility(View.VISIBLE);
        carryOnBagsCount.setText(cntText);
        @ColorRes int mainTextColor = isCarryOnBagNotAllowed
                ? R.color.bagsProhibited
                : R.color.bagsIncludedActive;

        carryOnBagsCount.setTextColor(createColorStateList(mainTextColor));

        // The not-available icon is used only together with labels; without labels the regular
        // icon is tinted with the prohibited colour next to the sign.
        @DrawableRes int carryOn = isCarryOnBagNotAllowed && withLabels
                ? R.drawable.ic_brivelio_bag_carryon_na
                : R.drawable.ic_brivelio_bag_carryon;
        Drawable carryOnIcon = ImageLoader.getTintedDrawable(getContext(), carryOn, mainTextColor);

        carryOnBagIcon.setImageDrawable(carryOnIcon);
        // Backgrounds are tinted only when the layout gives the count a background; layouts
        // without one are left as they are.
        if (carryOnBagsCount.getBackground() != null) {
            carryOnBagIcon.setBackgroundTintList(createColorStateList(mainTextColor));
            carryOnBagsCount.setBackgroundTintList(createColorStateList(mainTextColor));
        }

        if (withLabels) {
            carryOnBagsLabel.setVisibility(View.VISIBLE);
            // The label of a disallowed carry-on uses the inactive colour, while its count and
            // icon use the prohibited colour.
            @ColorRes int textColor = isCarryOnBagNotAllowed
                    ? R.color.bagsIncludedInactive
                    : mainTextColor;

            carryOnBagsLabel.setTextColor(createColorStateList(textColor));

            if (isCarryOnBagNotAllowed) {
                carryOnBagsLabel.setText(R.string.FLIGHT_SEARCH_DETAILS_CARRY_ON_BAGS_NOT_ALLOWED);
            } else {
                carryOnBagsLabel.setText(getContext().getResources().getQuantityString(R.plurals.FLIGHT_SEARCH_DETAILS_NUMBER_OF_CARRY_ON_BAGS, bagsCount));
            }
        } else {
            carryOnBagsLabel.setVisibility(View.GONE);
        }

        if (isCarryOnBagNotAllowed) {
            carryOnBagsCount.setContentDescription(getContext().getString(R.string.FLIGHT_SEARCH_DETAILS_CARRY_ON_BAGS_NOT_ALLOWED));
        } else {
            // The count and the plural phrase are joined with no separator, so any spacing must
            // come from the plural string.
            String contentDescription = cntText.concat(getContext().getResources().getQuantityString(R.plurals.FLIGHT_SEARCH_DETAILS_NUMBER_OF_CARRY_ON_BAGS, bagsCount));
            carryOnBagsCount.setContentDescription(contentDescription);
        }

    }

    /**
     * Checked bags have no not-allowed state and always use the active colour; null and negative
     * counts become 0 as for carry-on.
     */
    private void showCheckedBagsCount(boolean withLabels, @Nullable Integer checkedBags) {
        checkedBagsCount.setVisibility(View.VISIBLE);
        checkedBagIcon.setVisibility(View.VISIBLE);
        int bagsCount = checkedBags == null ? 0 : checkedBags;
        bagsCount = Math.max(0, bagsCount);
        checkedBagsCount.setText(StringUtils.formatIntForDisplay(bagsCount));
        checkedBagsCount.setText(StringUtils.formatIntForDisplay(bagsCount));
        @ColorRes int mainTextColor = R.color.bagsIncludedActive;
        checkedBagsCount.setTextColor(createColorStateList(mainTextColor));
        Drawable fontDrawable = ImageLoader.getTintedDrawable(getContext(), R.drawable.ic_brivelio_bag_checked, mainTextColor);
        checkedBagIcon.setImageDrawable(fontDrawable);

        if (withLabels) {
            checkedBagsLabel.setVisibility(View.VISIBLE);
            checkedBagsLabel.setText(getContext().getResources().getQuantityString(R.plurals.FLIGHT_SEARCH_DETAILS_NUMBER_OF_CHECKED_BAGS, bagsCount));
            checkedBagsLabel.setTextColor(createColorStateList(mainTextColor));

        } else {
            checkedBagsLabel.setVisibility(View.GONE);
        }
        String contentDescription = StringUtils.formatIntForDisplay(bagsCount).concat(getContext().getResources().getQuantityString(R.plurals.FLIGHT_SEARCH_DETAILS_NUMBER_OF_CHECKED_BAGS, bagsCount));
        checkedBagsCount.setContentDescription(contentDescription);
    }


    /**
     * Under the brand flag the list comes from ImageLoader.createColorStateList with
     * R.color.text_brand alongside the given colour; otherwise it is a single-colour list resolved
     * through ContextCompat, the same for every state.
     */
    public ColorStateList createColorStateList(@ColorRes int id) {
        if (appConfig.isMomondo()) {
            return ImageLoader.createColorStateList(getContext(), R.color.text_brand, id);
        } else {
            return ColorStateList.valueOf(ContextCompat.getColor(getContext(), id));
        }
    }

    /**
     * Recolours both icons and both counts with one colour and leaves labels and backgrounds as
     * they are. The carry-on icon follows the same rule as in showCarryOnBagsCount, so flags that
     * differ from the last setBags call can swap the icon.
     */
    public void setIconColor(boolean isCarryOnBagNotAllowed, boolean withLabels, @ColorRes int color) {
        @DrawableRes int carryOn = isCarryOnBagNotAllowed && withLabels
                ? R.drawable.ic_brivelio_bag_carryon_na
                : R.drawable.ic_brivelio_bag_carryon;
        Drawable carryOnIcon = ImageLoader.getTintedDrawable(getContext(), carryOn, color);
        carryOnBagIcon.setImageDrawable(carryOnIcon);
        carryOnBagsCount.setTextColor(createColorStateList(color));

        Drawable checkedBagIcon = ImageLoader.getTintedDrawable(getContext(), R.drawable.ic_brivelio_bag_checked, color);
        this.checkedBagIcon.setImageDrawable(checkedBagIcon);
        checkedBagsCount.setTextColor(createColorStateList(color));
    }

}
