/*
 * Binds the banner that tells the user filters hide cheaper car results. Each bind records an
 * impression through the tracker and then fills the hint from the item's hidden count and cheapest
 * hidden price. The reset click handler is supplied by whoever creates the holder.
 */
package com.pelratra.android.elvavo.results.list.car;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;

import locator.ServiceLocator;
import app.search.tracking.HiddenResultsBannerTracker;

public class HiddenResultsBannerViewHolder extends ItemViewHolder<CarFilterHintItem> {
    private final TextView hintView;
    private final View reset;

    private final LannenexActivityInfoExtractor lannenexActivityInfoExtractor = ServiceLocator.get(LannenexActivityInfoExtractor.class);

    private final HiddenResultsBannerTracker lannenexHiddenResultsBannerTracker = ServiceLocator.get(HiddenResultsBannerTracker.class);

    public HiddenResultsBannerViewHolder(View itemView, View.OnClickListener onResetClickListener) {
        super(itemView);
        this.hintView = itemView.findViewById(AppResources.ViewIds.hint);
        this.reset = itemView.findViewById(AppResources.ViewIds.reset);
        reset.setOnClickListener(onResetClickListener);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void bind(CarFilterHintItem data) {
        int cheaperCount = data.getCheaperCount();
        String price = data.getCheapestHiddenPrice();

        // This runs on every bind, so an impression is recorded each time the row is bound again.
        // The context is cast to Activity, so the row must be inflated with an activity context.
        lannenexHiddenResultsBannerTracker.trackHiddenResultsBannerImpression(lannenexActivityInfoExtractor.extractActivityInfo((Activity) itemView.getContext()));


        Spanned hint;
        // With a positive count, cheaperCount both picks the plural form and is the first format
        // argument, so 3 gives the form for 3 with arguments (3, price). Zero or a negative count
        // uses the booking-options hint, which takes only the price.
        if (cheaperCount > 0) {
            Resources resources = this.itemView.getResources();
            String hintText = resources.getQuantityString(AppResources.AppPluralResources.CHEAPER_RESULTS_FILTERED_COUNT_HINT, cheaperCount, cheaperCount, price);
            hint = StringUtils.fromHtml(hintText);
        } else {
            Resources resources = this.itemView.getResources();
            String hintText = resources.getString(AppResources.StringResources.CHEAPER_BOOKING_OPTIONS_FILTERED_HINT, price);
            hint = StringUtils.fromHtml(hintText);
        }
        this.hintView.setText(hint);
    }
}
