/*
 * Looks up the views of the inline ad row by id and fails at once if any is missing. It fills them
 * by hand each time setModel is called, with no dirty flags or deferred pass. Each price, its
 * subtitle and the phone go through show, which sets text and visibility together, and the row's
 * click is handed to the model's ad click callback.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.list.flight.FlightListAdContent;

/**
 * Binding of the flight results' inline ad row (search_flights_results_listitem_kninlinead): setting
 * the model shows its logo, texts, prices and phone, and a click on the row runs its ad click.
 */
public final class SearchResultsAdImpressionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView adLogo;

    @NonNull
    public final TextView adTitle;

    @NonNull
    public final TextView adSubtitle;

    @NonNull
    public final TextView adFirstPrice;

    @NonNull
    public final TextView adFirstPriceSubtitle;

    @NonNull
    public final TextView adSecondPrice;

    @NonNull
    public final TextView adSecondPriceSubtitle;

    @NonNull
    public final TextView adPhone;

    @NonNull
    public final TextView adPaymentFeeDisclaimer;

    @Nullable
    private FlightListAdContent model;

    private SearchResultsAdImpressionBinding(@NonNull View rootView) {
        this.rootView = rootView;
        adLogo = rootView.findViewById(AppResources.ViewIds.adLogo);
        adTitle = rootView.findViewById(AppResources.ViewIds.adTitle);
        adSubtitle = rootView.findViewById(AppResources.ViewIds.adSubtitle);
        adFirstPrice = rootView.findViewById(AppResources.ViewIds.adFirstPrice);
        adFirstPriceSubtitle = rootView.findViewById(AppResources.ViewIds.adFirstPriceSubtitle);
        adSecondPrice = rootView.findViewById(AppResources.ViewIds.adSecondPrice);
        adSecondPriceSubtitle = rootView.findViewById(AppResources.ViewIds.adSecondPriceSubtitle);
        adPhone = rootView.findViewById(AppResources.ViewIds.adPhone);
        adPaymentFeeDisclaimer = rootView.findViewById(AppResources.ViewIds.adPaymentFeeDisclaimer);
        // Every view is required, and the first missing one throws a NullPointerException naming
        // the layout resource. A layout without one of these ids therefore fails at bind time
        // rather than on first use.
        if (adLogo == null || adTitle == null || adSubtitle == null || adFirstPrice == null || adFirstPriceSubtitle == null
                || adSecondPrice == null || adSecondPriceSubtitle == null || adPhone == null || adPaymentFeeDisclaimer == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(AppResources.LayoutIds.search_flights_results_listitem_kninlinead));
        }
    }

    @NonNull
    public static SearchResultsAdImpressionBinding bind(@NonNull View rootView) {
        // Each call builds a new binding; views are looked up once, in the constructor.
        return new SearchResultsAdImpressionBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public FlightListAdContent getModel() {
        return model;
    }

    public void setModel(@Nullable FlightListAdContent model) {
        this.model = model;
        // A null model removes only the row's click handler; texts, logo and visibilities stay as
        // last set.
        if (model == null) {
            rootView.setOnClickListener(null);
            return;
        }
        // An empty logo URL clears the image instead of loading one, so the previous logo is not
        // left showing.
        if (model.getLogoUrl().isEmpty()) {
            adLogo.setImageDrawable(null);
        } else {
            ImageBindings.setImageFromUrl(adLogo, model.getLogoUrl());
        }
        adLogo.setContentDescription(model.getLogoDescription());
        adTitle.setText(model.getTitle());
        adSubtitle.setText(model.getSubtitle());
        show(adFirstPrice, model.getFirstPriceText(), model.getFirstPriceVisible());
        show(adFirstPriceSubtitle, model.getFirstPriceSubtitleText(), model.getFirstPriceSubtitleVisible());
        show(adSecondPrice, model.getSecondPriceText(), model.getSecondPriceVisible());
        show(adSecondPriceSubtitle, model.getSecondPriceSubtitleText(), model.getSecondPriceSubtitleVisible());
        show(adPhone, model.getPhone(), model.getPhoneVisible());
        // Only visibility is set here; the disclaimer's text is not touched.
        adPaymentFeeDisclaimer.setVisibility(model.getFrancePaymentFeeDisclaimerVisible() ? View.VISIBLE : View.GONE);
        // The lambda captures this model, not the field. Each setModel replaces the listener, so a
        // click runs the callback of the model set last.
        rootView.setOnClickListener(view -> model.getOnAdClickedListener().invoke(view));
    }

    private static void show(TextView view, CharSequence text, boolean visible) {
        // Text is written even when the view is hidden. A false flag uses GONE, which also frees
        // the view's space in the layout.
        view.setText(text);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
