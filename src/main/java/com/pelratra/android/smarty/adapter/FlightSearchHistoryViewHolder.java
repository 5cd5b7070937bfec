/*
 * Shows one past flight search in the Smarty list and routes taps on it. bindTo picks one of two
 * layouts. Round-trip and one-way searches show an origin, an arrow drawable chosen by the item,
 * and a destination. Multicity searches hide those views and show a single combined locations
 * line. The date line and the click listener are set after either layout, and a tap is tracked and
 * then dispatched through the shared EventDispatcher as either a history event or an execute
 * event.
 */
package com.pelratra.android.smarty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyIcon;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyTextView;
import com.pelratra.android.smarty.SearchHistoryDateFormatter;
import analytics.SmartyTracker;

public class FlightSearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistoryFlightSearch> {

    private final EventDispatcher eventDispatcher;
    private final boolean isPriceAlert;
    private final TextView originAirportCodeView;
    private final ImageView arrowView;
    private final TextView destinationAirportCodeView;
    private final TextView multicityAirportsView;
    private final TextView datesView;

    public FlightSearchHistoryViewHolder(View view, EventDispatcher eventDispatcher, boolean isPriceAlert) {
        super(view);

        this.eventDispatcher = eventDispatcher;
        this.isPriceAlert = isPriceAlert;
        originAirportCodeView = view.findViewById(AppResources.ViewIds.originAirportCode);
        arrowView = view.findViewById(AppResources.ViewIds.arrow);
        destinationAirportCodeView = view.findViewById(AppResources.ViewIds.destinationAirportCode);
        multicityAirportsView = view.findViewById(AppResources.ViewIds.multicityAirports);
        datesView = view.findViewById(AppResources.ViewIds.dates);

        decorateSmartyIcon(view.findViewById(AppResources.ViewIds.searchHistoryIcon));
        decorateSmartyIcon(arrowView);
        decorateSmartyTextView(originAirportCodeView);
        decorateSmartyTextView(destinationAirportCodeView);
        decorateSmartyTextView(multicityAirportsView);
        decorateSmartyTextView(datesView);
    }

    @Override
    public void bindTo(AccountHistoryFlightSearch item) {
        // Each branch sets all four visibilities because a recycled holder may still carry the
        // other layout's state.
        if (item.isRoundTrip() || item.isOneWay()) {
            boolean originIsRailStation = item.getFirstLeg().getOrigin().isLocationIsRailStation();
            boolean destinationIsRailStation = item.getFirstLeg().getDestination().isLocationIsRailStation();

            // Rail stations are labelled by city name, and other endpoints use the search-form
            // primary label. Each end is decided on its own, so a rail origin can sit beside an
            // airport-style destination label.
            String origin = originIsRailStation ? item.getFirstLeg().getOriginCityName() : item.getFirstLeg().getOriginSearchFormPrimary();
            originAirportCodeView.setText(origin);

            // The arrow drawable id comes from the item, not from the layout.
            int arrowDrawableId = item.getArrowResourceId();
            FS.Resources_setImageResource(arrowView, arrowDrawableId);

            String destination = destinationIsRailStation ? item.getFirstLeg().getDestinationCityName() : item.getFirstLeg().getDestinationSearchFormPrimary();
            destinationAirportCodeView.setText(destination);

            originAirportCodeView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            destinationAirportCodeView.setVisibility(View.VISIBLE);
            multicityAirportsView.setVisibility(View.GONE);

        } else if (item.isMulticity()) {

            Context context = itemView.getContext();
            String locationText = item.getLocationsText(context);
            multicityAirportsView.setText(locationText);

            originAirportCodeView.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            destinationAirportCodeView.setVisibility(View.GONE);
            multicityAirportsView.setVisibility(View.VISIBLE);
        }

        Context context = itemView.getContext();
        // One-way searches show only the first leg's departure date. All other searches show a
        // range from the first leg's departure to the last leg's departure, which for a round trip
        // is the return leg's date.
        String datesText = item.isOneWay() ?
                SearchHistoryDateFormatter.toSearchHistoryDateString(context, item.getFirstLeg().getDepartureDate()) :
                SearchHistoryDateFormatter.toSearchHistoryDateString(context, item.getFirstLeg().getDepartureDate(), item.getLastLeg().getDepartureDate());
        datesView.setText(datesText);

        itemView.setOnClickListener(v -> onFlightSearchHistoryClick(item));
    }

    /**
     * After tracking, an expired search, or any search in a price-alert list, dispatches
     * SmartySearchHistoryItemEvent. Otherwise SmartyExecuteFlightSearchHistoryItemEvent is
     * dispatched.
     */
    private void onFlightSearchHistoryClick(AccountHistoryFlightSearch flightSearch) {
        SmartyTracker.onFlightSearchHistorySelected();
        if (isPriceAlert || flightSearch.isExpired()) {
            eventDispatcher.dispatch(new SmartySearchHistoryItemEvent(flightSearch));
        } else {
            eventDispatcher.dispatch(new SmartyExecuteFlightSearchHistoryItemEvent(flightSearch));
        }
    }
}
