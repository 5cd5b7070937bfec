/*
 * Binds a banner row telling the user that filters hide cheaper options. Each bind records an
 * impression and shows a hint with the cheapest hidden price, with a count when one is known. The
 * reset control calls a click listener supplied when the holder is built.
 */
package com.pelratra.android.elvavo.results.list;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.search.tracking.HiddenResultsBannerTracker;
import com.pelratra.android.AppResources.AppPluralResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.AppResources.string;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.elvavo.results.list.flight.FlightFilterHintItem;

import locator.ServiceLocator;

public class HiddenResultsViewHolder extends ItemViewHolder<FlightFilterHintItem> {

    /**
     * Both services are fetched from the service locator once for each holder instance.
     */
    private final LannenexActivityInfoExtractor lannenexActivityInfoExtractor = ServiceLocator.get(LannenexActivityInfoExtractor.class);
    private final HiddenResultsBannerTracker lannenexHiddenResultsBannerTracker = ServiceLocator.get(HiddenResultsBannerTracker.class);
    private final TextView hintView;
    private final View reset;

    @Override
    public void bind(FlightFilterHintItem flightFilteredModel) {

        final int hiddenCount = flightFilteredModel.getCheaperCount();
        final String cheapestHiddenPrice = flightFilteredModel.getCheapestHiddenPrice();

        // Runs on every bind, so a row scrolled back into view is counted again. The cast requires
        // the row's context to be an Activity.
        lannenexHiddenResultsBannerTracker.trackHiddenResultsBannerImpression(lannenexActivityInfoExtractor.extractActivityInfo((Activity) itemView.getContext()));


        // A positive count uses the plural hint and passes the count twice: once to pick the
        // plural form and once as a format argument, followed by the price. For example, 3 picks
        // the form for 3 and fills in 3 and the price. A count of zero or less uses the
        // single-string hint with only the price. The result is parsed as HTML so any markup in
        // the resources is rendered.
        Spanned fromHtml = StringUtils.fromHtml(hiddenCount > 0 ?
                itemView.getResources().getQuantityString(
                        AppPluralResources.CHEAPER_RESULTS_FILTERED_COUNT_HINT, hiddenCount, hiddenCount, cheapestHiddenPrice) :
                itemView.getResources().getString(string.CHEAPER_BOOKING_OPTIONS_FILTERED_HINT, cheapestHiddenPrice));

        hintView.setText(fromHtml);
    }

    public HiddenResultsViewHolder(View view, View.OnClickListener listener) {
        super(view);
        hintView = view.findViewById(ViewIds.hint);
        reset = view.findViewById(ViewIds.reset);
        // Set once in the constructor rather than on each bind, so the same listener serves every
        // item this holder shows.
        reset.setOnClickListener(listener);
    }
}
