/*
 * Shows one past hotel search in the Smarty list as a fixed hotel icon, a location label and a
 * check-in to check-out date range, and routes taps through the shared EventDispatcher. The click
 * listener is replaced on each bind so that it captures the item being shown.
 */
package com.pelratra.android.smarty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.core.util.I18NUtils;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyIcon;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyTextView;
import com.pelratra.android.smarty.SearchHistoryDateFormatter;
import locator.ServiceLocator;
import analytics.SmartyTracker;

public class HotelSearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistoryHotelSearch> {

    private final EventDispatcher eventDispatcher;
    private final boolean isPriceAlert;
    private final ImageView icon;
    private final TextView location;
    private final TextView dates;

    public HotelSearchHistoryViewHolder(View view, EventDispatcher eventDispatcher, boolean isPriceAlert) {
        super(view);

        this.eventDispatcher = eventDispatcher;
        this.isPriceAlert = isPriceAlert;

        icon = view.findViewById(AppResources.ViewIds.search_history_icon);
        location = view.findViewById(AppResources.ViewIds.location);
        dates = view.findViewById(AppResources.ViewIds.search_history_dates);

        decorateSmartyIcon(icon);
        decorateSmartyTextView(location);
        decorateSmartyTextView(dates);
    }

    @Override
    public void bindTo(AccountHistoryHotelSearch item) {
        Context context = itemView.getContext();

        FS.Resources_setImageResource(icon, AppResources.DrawableResources.ic_brivelio_hotel);

        // The label starts from the item's locations text. When the location is an airport, it is
        // rebuilt through NAME_AND_PARENTHETICAL_CODE with that text and the airport code.
        String locationText = item.getLocationsText(itemView.getContext());
        if (item.getLocation().isAirport()) {
            locationText = ServiceLocator.get(I18NUtils.class)
                    .getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE,
                            locationText,
                            item.getLocation().getAirportCode());
        }
        location.setText(locationText);

        String datesText = SearchHistoryDateFormatter.toSearchHistoryDateString(context, item.getCheckinDate(), item.getCheckoutDate());
        dates.setText(datesText);

        itemView.setOnClickListener(v -> onHotelSearchHistoryClick(item));
    }

    private void onHotelSearchHistoryClick(AccountHistoryHotelSearch item) {
        SmartyTracker.onHotelSearchHistorySelected();
        // A price-alert holder or an expired search dispatches SmartySearchHistoryItemEvent. Only
        // a search that has not expired, outside price-alert mode, dispatches
        // SmartyExecuteHotelSearchHistoryItemEvent, after the tracker call.
        if (isPriceAlert || item.isExpired()) {
            eventDispatcher.dispatch(new SmartySearchHistoryItemEvent(item));
        } else {
            eventDispatcher.dispatch(new SmartyExecuteHotelSearchHistoryItemEvent(item));
        }
    }
}
