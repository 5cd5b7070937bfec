/*
 * Binds one flight provider into a hacker-fare row. The constructor picks one of two layouts from
 * the FDP revamp flag, inflates it and caches its child views. configure fills those views from a
 * FlightProvider and wires the click handlers. Clicks on the row, the book button or the price
 * area go to the hosting context, cast to ReceiptInfoListener, together with the index stored by
 * the latest configure call. Whether the provider is restricted is worked out once per configure,
 * and that result drives the button, the click handlers and the text colors.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pelratra.android.AppResources.ColorResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.elvavo.StreamingActionLabelsKt;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.elvavo.results.details.common.ProviderListItemPrice;
import com.pelratra.android.tracking.elvavo.FlightSearchDetailsTracking;
import locator.ServiceLocator;
import app.settings.ApplicationSettings;

public class HackerFareProviderLayout extends FrameLayout {

    private final TextView airportsView;
    private final TextView name;
    private final ProviderListItemBookButton bookButton;
    private final ProviderListItemPrice priceLayout;
    private final TextView flexibleOption;
    private final TextView studentBadge;

    /**
     * The index lives in a field rather than being captured, so every click handler reads it at
     * click time and reports the value from the most recent configure call on this view.
     */
    private int lannenexIndex;

    public HackerFareProviderLayout(Context context) {
        super(context);

        // The flag is read once, at construction. Either layout must contain every view id looked
        // up below, because configure uses these final fields directly.
        final int layoutId = ServiceLocator.get(AppFeatureConfig.class).Feature_FDP_Revamp() ?
                LayoutIds.elvavo_flights_details_providers_hackerfare_providerlayout_revamp :
                LayoutIds.elvavo_flights_details_providers_hackerfare_providerlayout;

        // inflate attaches the chosen layout as children of this FrameLayout, which is why the
        // findViewById calls that follow can find the views.
        inflate(context, layoutId, this);

        airportsView = findViewById(ViewIds.airports);
        name = findViewById(ViewIds.name);
        bookButton = findViewById(ViewIds.bookingButton);
        priceLayout = findViewById(ViewIds.priceLayout);
        flexibleOption = findViewById(ViewIds.flexibleOption);
        studentBadge = findViewById(ViewIds.studentBadge);
    }

    /**
     * lannenexIndex is zero-based and is handed back unchanged to the host listener on every click.
     */
    public void configure(int lannenexIndex, String airportsString, final FlightProvider provider, boolean showBreakdown) {
        ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        // providers disabled by the company travel policy can't be booked in business trip mode
        final boolean isRestricted = applicationSettings.isBusinessTripMode() && ServiceLocator.get(AppFeatureConfig.class).Feature_PWC_Search_Restrictions() && provider.getCompanyRestriction() != null && provider.getCompanyRestriction().isDisabled();

        if (ServiceLocator.get(AppFeatureConfig.class).Feature_FDP_Revamp()) {
            // The title shows a one-based number: lannenexIndex 0 is rendered as "1", followed by
            // airportsString.
            final String airports = getContext()
                    .getString(StringResources.HACKER_FARE_BOOKING_PROVIDER_TITLE, String.valueOf(lannenexIndex + 1), airportsString);
            airportsView.setText(airports);
        } else {
            airportsView.setText(airportsString);
        }

        name.setText(provider.getName());
        // The action label depends on provider.isWhisky(), and the restricted flag is handed to
        // the button as well.
        bookButton.configure(StreamingActionLabelsKt.getActionLabel(provider.isWhisky()), isRestricted);

        priceLayout.configure(provider, isRestricted, showBreakdown);

        // The index is stored before any listener is installed, so handlers created below see the
        // current value when clicked.
        this.lannenexIndex = lannenexIndex;

        // An info price never gets the receipt click listener. For other prices the listener is
        // added only when the provider's receipt list is non-empty.
        if (PriceComparisons.isInfoPrice(provider.getTotalPrice())) {
            ViewCompat.o0(priceLayout, null);
        } else {

            // For split providers this call runs first, and the receipt check below still decides
            // whether a receipt listener is set.
            if (provider.isSplit()) {
                ViewCompat.o0(priceLayout, null);
            }

            if (!CollectionUtils.isEmpty(provider.getReceipt())) {
                // The handler opens receipt info through the host, passing false and the stored
                // index, and only then records the tracking event.
                priceLayout.setOnClickListener(view -> {
                    getActivity(view).onReceiptInfoClick(provider, false, this.lannenexIndex);
                    FlightSearchDetailsTracking.onReceiptInfoClick();
                });
            } else {
                ViewCompat.o0(priceLayout, null);
            }

        }

        // Restricted providers have their click handlers cleared by this call, so neither the row
        // nor the button starts a booking.
        if (!isRestricted) {
            // The book button and the whole row route to the same onProviderClick handler.
            bookButton.setOnClickListener(view -> onProviderClick(view, provider));
            setOnClickListener(view -> onProviderClick(view, provider));
        } else {
            bookButton.setOnClickListener(null);
            setOnClickListener(null);
        }

        TextViewExtensionsKt.setTextOrGone(flexibleOption, provider.getFlexibilityLabel());
        studentBadge.setVisibility(provider.isStudent() ? VISIBLE : GONE);

        // Colors are set in both branches and applied last. A view that switches between
        // restricted and unrestricted across configure calls therefore ends up with matching
        // colors.
        updateTravelRestrictions(isRestricted);
    }

    /**
     * The listener is resolved from the view's context on every call and is not cached. The host
     * context has to implement ReceiptInfoListener.
     */
    private ReceiptInfoListener getActivity(View view) {
        return ContextUtils.castContextTo(view.getContext(), ReceiptInfoListener.class);
    }

    private void onProviderClick(View view, FlightProvider provider) {
        ReceiptInfoListener activity = getActivity(view);
        activity.onProviderClick(provider, lannenexIndex);
    }

    /**
     * Only the name, the flexibility label and the student badge are recolored here. The airports
     * text and the price are left as they are.
     */
    private void updateTravelRestrictions(boolean isRestricted) {
        if (isRestricted) {
            final int disabledColor = ContextCompat.getColor(getContext(), ColorResources.foreground_disabled);
            name.setTextColor(disabledColor);
            flexibleOption.setTextColor(disabledColor);
            studentBadge.setTextColor(disabledColor);
        } else {
            final int textDarkGray = ContextCompat.getColor(name.getContext(), ColorResources.text_darkgray);
            name.setTextColor(ContextCompat.getColor(name.getContext(), ColorResources.text_black));
            flexibleOption.setTextColor(textDarkGray);
            studentBadge.setTextColor(textDarkGray);
        }
    }

}
