/*
 * Shows one past car search in the Smarty list and routes taps on it. The constructor looks up the
 * icon, pickup, arrow, dropoff and date views once and styles them. bindTo fills them for each
 * item: it builds the location labels and a date range, then installs a click listener that
 * records the selection and dispatches one of two events through the shared EventDispatcher.
 * isPriceAlert is fixed for each holder and, together with the item's expiry, decides which event
 * a tap sends.
 */
package com.pelratra.android.smarty.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.core.util.I18NUtils;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyIcon;
import static com.pelratra.android.frontdoor.searchforms.SearchFormStylesKt.decorateSmartyTextView;
import com.pelratra.android.smarty.SearchHistoryDateFormatter;
import locator.ServiceLocator;
import analytics.SmartyTracker;

import java.time.LocalDate;

public class CarSearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<AccountHistoryCarSearch> {

    private final EventDispatcher eventDispatcher;
    private final boolean isPriceAlert;
    private final ImageView icon;
    private final TextView pickupLocation;
    private final ImageView arrow;
    private final TextView dropoffLocation;
    private final TextView dates;

    public CarSearchHistoryViewHolder(View view, EventDispatcher eventDispatcher, boolean isPriceAlert) {
        super(view);
        this.eventDispatcher = eventDispatcher;
        this.isPriceAlert = isPriceAlert;
        icon = view.findViewById(AppResources.ViewIds.search_history_icon);
        pickupLocation = view.findViewById(AppResources.ViewIds.pickupLocation);
        arrow = view.findViewById(AppResources.ViewIds.arrow);
        dropoffLocation = view.findViewById(AppResources.ViewIds.dropoffLocation);
        dates = view.findViewById(AppResources.ViewIds.dates);

        decorateSmartyIcon(icon);
        decorateSmartyIcon(arrow);
        decorateSmartyTextView(pickupLocation);
        decorateSmartyTextView(dropoffLocation);
        decorateSmartyTextView(dates);
    }

    @Override
    public void bindTo(AccountHistoryCarSearch item) {

        FS.Resources_setImageResource(icon, AppResources.DrawableResources.ic_brivelio_car);

        String pickupLocationText = getPickupLocationText(item);
        pickupLocation.setText(pickupLocationText);

        // Only one-way rentals show a separate dropoff. The else branch hides the arrow and
        // dropoff explicitly because a recycled holder may still show them from an earlier one-way
        // item.
        if (item.isOneWay()) {
            String dropoffLocationText = getDropoffLocationText(item);
            dropoffLocation.setText(dropoffLocationText);
            arrow.setVisibility(View.VISIBLE);
            dropoffLocation.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
            dropoffLocation.setVisibility(View.GONE);
        }

        String datesText = getDatesText(item);
        dates.setText(datesText);

        // The listener is replaced on every bind so that the lambda captures the item now shown,
        // not one from an earlier binding.
        itemView.setOnClickListener(v -> onCarSearchHistoryClick(item));
    }

    /**
     * Passes the pickup and dropoff dates to SearchHistoryDateFormatter as a range, using the item
     * view's context.
     */
    private String getDatesText(AccountHistoryCarSearch item) {
        LocalDate pickupDate = item.getPickup().getDate();
        LocalDate dropOffDate = item.getDropoff().getDate();
        return SearchHistoryDateFormatter.toSearchHistoryDateString(itemView.getContext(), pickupDate, dropOffDate);
    }

    /**
     * Starts from the localized name. For airports only, it rebuilds the label through the
     * NAME_AND_PARENTHETICAL_CODE string, with the name and the airport code as arguments.
     * Non-airport locations keep the plain name.
     */
    private String getDropoffLocationText(AccountHistoryCarSearch item) {
        String dropoff = item.getDropoff().getLocation().getLocalizedDisplayName();
        if (item.getDropoff().getLocation().isAirport()) {
            dropoff = ServiceLocator.get(I18NUtils.class)
                    .getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE,
                            dropoff,
                            item.getDropoff().getLocation().getAirportCode());
        }
        return dropoff;
    }

    /**
     * Applies the same airport rule as the dropoff label, this time to the pickup location.
     */
    private String getPickupLocationText(AccountHistoryCarSearch item) {
        String pickup = item.getPickup().getLocation().getLocalizedDisplayName();
        if (item.getPickup().getLocation().isAirport()) {
            pickup = ServiceLocator.get(I18NUtils.class)
                    .getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE,
                            pickup,
                            item.getPickup().getLocation().getAirportCode());
        }
        return pickup;
    }

    /**
     * The tracker call runs before either dispatch. Price-alert lists and expired searches get
     * SmartySearchHistoryItemEvent. Only a search that has not expired, in a list that is not a
     * price alert, gets SmartyExecuteCarSearchHistoryItemEvent.
     */
    private void onCarSearchHistoryClick(AccountHistoryCarSearch carSearch) {
        SmartyTracker.onCarSearchHistorySelected();
        if (isPriceAlert || carSearch.isExpired()) {
            eventDispatcher.dispatch(new SmartySearchHistoryItemEvent(carSearch));
        } else {
            eventDispatcher.dispatch(new SmartyExecuteCarSearchHistoryItemEvent(carSearch));
        }
    }
}
