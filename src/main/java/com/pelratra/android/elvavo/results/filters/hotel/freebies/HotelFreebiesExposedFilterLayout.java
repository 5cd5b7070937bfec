/*
 * Shows the exposed freebies filter section: five FreebieLayout rows and a reset control, inflated
 * from one layout. updateUi takes a FreebiesState and hides the whole section when the state is
 * not visible. Otherwise it binds each row, picks the cancellation label from LegalSettings and
 * updates the reset control. LegalSettings and the FilterEventTracker come from ServiceLocator
 * when the view is constructed.
 */
package com.pelratra.android.elvavo.results.filters.hotel.freebies;

import app.functions.VoidAction;
import app.search.tracking.FilterEventTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.data.legal.LegalSettings;

import locator.ServiceLocator;

public class HotelFreebiesExposedFilterLayout extends FrameLayout {

    /**
     * Looked up once per view, during field initialisation and before the constructor body runs.
     */
    private final LegalSettings legalConfig = ServiceLocator.get(LegalSettings.class);
    private final FilterEventTracker tracker = ServiceLocator.get(FilterEventTracker.class);

    private final FreebieLayout freeBreakfast;
    private final FreebieLayout freeCancellation;
    private final FreebieLayout freeParking;
    private final FreebieLayout freeWifi;
    private final FreebieLayout freeAirportShuttle;

    private View reset;

    public HotelFreebiesExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), AppResources.LayoutIds.elvavo_hotels_filters_exposed_freebies_layout, this);

        reset = findViewById(AppResources.ViewIds.reset);

        freeBreakfast = (FreebieLayout) findViewById(AppResources.ViewIds.freeBreakfast);
        freeParking = (FreebieLayout) findViewById(AppResources.ViewIds.freeParking);
        freeCancellation = (FreebieLayout) findViewById(AppResources.ViewIds.freeCancellation);
        freeWifi = (FreebieLayout) findViewById(AppResources.ViewIds.freeWifi);
        freeAirportShuttle = (FreebieLayout) findViewById(AppResources.ViewIds.freeAirportShuttle);
    }

    /**
     * INVISIBLE rather than GONE keeps the space the reset control takes up. The click listener is
     * replaced on every call; with a null action, a tap does nothing and nothing is tracked.
     */
    public void updateResetButton(boolean isEnabled, VoidAction action) {
        reset.setVisibility(isEnabled ? VISIBLE : INVISIBLE);
        reset.setOnClickListener(view -> {
            if (action != null) {
                tracker.trackHotelEvent("exposed-freebies-reset-tapped");
                action.call();
            }
        });
    }

    public void updateUi(FreebiesState freebiesState) {
        // A null state is treated as the empty default, which is not visible, so the section is
        // hidden.
        if (freebiesState == null) {
            freebiesState = new FreebiesState();
        }

        if (freebiesState.isVisible()) {
            freeBreakfast.configure(freebiesState.getFreeBreakfastViewModel());

            // The cancellation label is chosen from the legal setting on every bind, before the
            // row is configured.
            if (legalConfig.isFlexibleCancellationLabelRequired()) {
                freeCancellation.setTitle(AppResources.StringResources.FILTERS_FLEXIBLE_CANCELLATION_LABEL);
            } else {
                freeCancellation.setTitle(AppResources.StringResources.FILTERS_FREE_CANCELLATION_LABEL);
            }
            freeCancellation.configure(freebiesState.getFreeCancelViewModel());

            freeParking.configure(freebiesState.getFreeParkingViewModel());

            freeAirportShuttle.configure(freebiesState.getFreeShuttleViewModel());

            freeWifi.configure(freebiesState.getFreeInternetViewModel());

            // The reset control is shown only while the state reports the freebies filter as
            // active.
            updateResetButton(freebiesState.isActive(), freebiesState.getResetAction());

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
