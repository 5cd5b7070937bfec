/*
 * Shows a saved trip item's price state and business-trip badge in a FrameLayout whose child views
 * are found by resource id. A subclass binds its details into eventDetails, then calls setPrice
 * and setPriceChange to render the stored state. When a refresh arrives, updatePrice takes the new
 * currency and amount and reuses the same change rendering against the original display price.
 * Prices and currency are read through the TripSavedHelper from the ServiceLocator. Formatting
 * goes through the overridable getFormattedPriceString overloads, so a subclass can change
 * rounding for every amount shown.
 */
package com.pelratra.android.trips.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.settings.ApplicationSettings;

import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.businesstrip.BusinessBadgeViewModelFactory;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.k4b.network.model.ApprovalInfo2;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.trips.details.TripDetailsResources;
import com.pelratra.android.trips.models.details.events.EventDetails;

import java.math.BigDecimal;
import java.util.Objects;

import locator.ServiceLocator;

public abstract class TripSavedCartEventView<T extends EventDetails> extends FrameLayout {

    /**
     * Sentinel compared in setPrice: a price equal to it in value, at any scale, is shown with
     * getInfoPriceText() and never reaches the later isInfoPrice branch.
     */
    private static final BigDecimal INFO_PRICE_VALUE = BigDecimal.valueOf(-2);

    /**
     * Set by bind or directly by subclass bind overrides. priceUpdateFinishedWithNoData,
     * updatePrice and subclass info-text lookups read it, so they rely on bind having run first.
     */
    protected T eventDetails;
    private final TripSavedHelper tripSavedHelper;
    private final BusinessBadgeViewModelFactory businessBadgeHelper;

    public TripSavedCartEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tripSavedHelper = locator.ServiceLocator.get(TripSavedHelper.class);
        businessBadgeHelper = locator.ServiceLocator.get(BusinessBadgeViewModelFactory.class);
    }

    public void bind(T eventDetails) {
        this.eventDetails = eventDetails;
    }

    public T getEventDetails() {
        return eventDetails;
    }

    /**
     * String resource id shown in the noPrice view for an info price. Each subclass picks it, and
     * may base the choice on eventDetails.
     */
    protected abstract int getInfoPriceText();

    /**
     * Called when a refresh returns nothing. If the helper reports that the item can still be
     * refreshed, the update-price view shows the tap-to-update prompt with its compound drawables
     * cleared. Otherwise nothing changes.
     */
    public void priceUpdateFinishedWithNoData() {
        if (tripSavedHelper.watchedItemPriceRefreshAvailable(eventDetails)) {
            TextView updatePriceView = (TextView) findViewById(TripDetailsResources.Ids.updatePrice);
            if (updatePriceView != null) {
                updatePriceView.setText(TripDetailsResources.string.TRIPS_TAP_TO_UPDATE_PRICE);
                updatePriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                updatePriceView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Grays the current price text while a refresh is pending; subclasses may set another colour
     * once results arrive.
     */
    public void priceUpdateStarted() {
        TextView priceView = (TextView) findViewById(TripDetailsResources.Ids.price);
        priceView.setTextColor(ContextCompat.getColor(getContext(), TripDetailsResources.color.text_darkgray));
    }

    /**
     * Used for full prices by setPrice and updatePrice, so overriding it changes how every main
     * price is shown.
     */
    protected String getFormattedPriceString(String currencyCode, BigDecimal price) {
        PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
        return priceFormatter.formatPriceRounded(price, currencyCode);
    }

    /**
     * Int overload, used for the absolute change amount computed in setPriceChange.
     */
    protected String getFormattedPriceString(String currencyCode, int price) {
        PriceFormatter priceFormatter = ServiceLocator.get(PriceFormatter.class);
        return priceFormatter.formatPriceRounded(price, currencyCode);
    }

    /**
     * Branches are tried in order and the first match wins: booked, expired, the -2 sentinel, any
     * other info price, then a real amount. Booked and expired win even when a price exists. Only
     * the real-amount branch hides both noPrice and booked; the other branches leave whichever of
     * those views they don't use untouched.
     */
    protected void setPrice(EventDetails eventDetails) {
        TextView priceView = (TextView) findViewById(TripDetailsResources.Ids.price);
        BigDecimal price = tripSavedHelper.getUpdatedDisplayPrice(eventDetails);
        if (eventDetails.isBooked()) {
            priceView.setVisibility(GONE);
            findViewById(TripDetailsResources.Ids.booked).setVisibility(VISIBLE);
        } else if (eventDetails.isExpired()) {
            priceView.setVisibility(GONE);
            TextView expiredMessage = (TextView) findViewById(TripDetailsResources.Ids.noPrice);
            expiredMessage.setText(TripDetailsResources.string.TRIPS_EXPIRED);
            expiredMessage.setVisibility(VISIBLE);
        } else if (price != null && INFO_PRICE_VALUE.compareTo(price) == 0) {
            priceView.setVisibility(GONE);
            TextView infoPriceView = (TextView) findViewById(TripDetailsResources.Ids.noPrice);
            infoPriceView.setText(getInfoPriceText());
            infoPriceView.setVisibility(VISIBLE);
        } else if (PriceComparisons.isInfoPrice(price)) {
            priceView.setVisibility(GONE);
            TextView noPriceAvailableView = (TextView) findViewById(TripDetailsResources.Ids.noPrice);
            noPriceAvailableView.setText(TripDetailsResources.string.TRIPS_PRICE_NOT_AVAILABLE);
            noPriceAvailableView.setVisibility(VISIBLE);
        } else {
            priceView.setText(getFormattedPriceString(tripSavedHelper.getCurrencyCode(eventDetails), price));
            priceView.setVisibility(VISIBLE);
            findViewById(TripDetailsResources.Ids.noPrice).setVisibility(GONE);
            findViewById(TripDetailsResources.Ids.booked).setVisibility(GONE);
        }
    }

    /**
     * Shown only when approval info is present and the app supports business mode. Any other case
     * hides the badge, so a null approvalInfo also clears a badge left from an earlier bind.
     */
    protected void updateBusinessTripBadge(ApprovalInfo2 approvalInfo) {
        BusinessTripBadge badgeView = (BusinessTripBadge) findViewById(TripDetailsResources.Ids.businessTripBadge);
        if (approvalInfo != null && ServiceLocator.get(ApplicationSettings.class).isBusinessModeSupported()) {
            badgeView.setViewModel(businessBadgeHelper.createBusinessBadgeViewModel(getContext(), approvalInfo));
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
    }

    /**
     * Applies a refreshed minimum price from a poll. An info price puts the subclass info text in
     * the noPrice view; any other amount is formatted into the price view. The change indicator is
     * then measured against the bound event's original display price.
     */
    public void updatePrice(String refreshedCurrencyCode, BigDecimal refreshedMinimumPrice) {
        TextView priceView = (TextView) findViewById(TripDetailsResources.Ids.price);
        // Despite its name, this is the noPrice view, the same one setPrice uses for info and
        // not-available messages.
        TextView updatePriceView = (TextView) findViewById(TripDetailsResources.Ids.noPrice);

        if (PriceComparisons.isInfoPrice(refreshedMinimumPrice)) {
            updatePriceView.setText(getInfoPriceText());
            priceView.setVisibility(GONE);
            updatePriceView.setVisibility(VISIBLE);
        } else {
            priceView.setText(getFormattedPriceString(refreshedCurrencyCode, refreshedMinimumPrice));
            priceView.setVisibility(VISIBLE);
            updatePriceView.setVisibility(GONE);
        }

        // With a different currency, a difference would subtract amounts in two currencies, so the
        // update prompt and change indicator are both hidden. Objects.equals treats two null codes
        // as equal.
        if (!Objects.equals(refreshedCurrencyCode, tripSavedHelper.getCurrencyCode(eventDetails))) {
            ((TextView) findViewById(TripDetailsResources.Ids.updatePrice)).setVisibility(GONE);
            ((TextView) findViewById(TripDetailsResources.Ids.priceChange)).setVisibility(GONE);
        } else {
            setPriceChange(refreshedCurrencyCode, refreshedMinimumPrice, tripSavedHelper.getOriginalDisplayPrice(eventDetails));
        }
    }

    /**
     * Bind-time entry point. Booked or expired events never show a change indicator or update
     * prompt; otherwise the stored updated and original display prices are compared.
     */
    protected void setPriceChange(EventDetails eventDetails) {
        TextView updatePriceView = (TextView) findViewById(TripDetailsResources.Ids.updatePrice);
        TextView priceChangeView = (TextView) findViewById(TripDetailsResources.Ids.priceChange);

        if (eventDetails.isBooked() || eventDetails.isExpired()) {
            updatePriceView.setVisibility(GONE);
            priceChangeView.setVisibility(GONE);
            return;
        }

        BigDecimal updatedPrice = tripSavedHelper.getUpdatedDisplayPrice(eventDetails);
        BigDecimal originalPrice = tripSavedHelper.getOriginalDisplayPrice(eventDetails);
        String currencyCode = tripSavedHelper.getCurrencyCode(eventDetails);
        setPriceChange(currencyCode, updatedPrice, originalPrice);
    }

    /**
     * Shared by the bind and refresh paths, and always hides the tap-to-update prompt. The change
     * is taken on the int search display prices and formatted as an absolute amount. The arrow and
     * colours give the direction. For example, display prices of 250 originally and 230 now give
     * -20, shown as a formatted 20 with the down arrow and decrease colour.
     */
    private void setPriceChange(String currencyCode, BigDecimal refreshedMinimumPrice, BigDecimal originalPrice) {
        TextView priceChangeView = (TextView) findViewById(TripDetailsResources.Ids.priceChange);
        TextView updatePriceView = (TextView) findViewById(TripDetailsResources.Ids.updatePrice);

        updatePriceView.setVisibility(GONE);
        // An info price on either side has no amount to subtract, so no change is shown.
        if (PriceComparisons.isInfoPrice(refreshedMinimumPrice) || PriceComparisons.isInfoPrice(originalPrice)) {
            priceChangeView.setVisibility(GONE);
            return;
        }

        int priceChange = PriceComparisons.getSearchDisplayPrice(refreshedMinimumPrice)
                - PriceComparisons.getSearchDisplayPrice(originalPrice);
        String priceChangeAmount = getFormattedPriceString(currencyCode, Math.abs(priceChange));

        if (priceChange < 0) {
            priceChangeView.setCompoundDrawablesWithIntrinsicBounds(TripDetailsResources.drawable.ic_brivelio_price_down, 0, 0, 0);
            priceChangeView.setTextColor(ContextCompat.getColor(getContext(), TripDetailsResources.color.tripsPriceDecrease));
            priceChangeView.setText(priceChangeAmount);
            priceChangeView.setVisibility(VISIBLE);
            TextViewCompat.setCompoundDrawableTintList(priceChangeView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), TripDetailsResources.color.positive_400)));
        } else if (priceChange > 0) {
            priceChangeView.setCompoundDrawablesWithIntrinsicBounds(TripDetailsResources.drawable.ic_brivelio_price_up, 0, 0, 0);
            priceChangeView.setTextColor(ContextCompat.getColor(getContext(), TripDetailsResources.color.tripsPriceIncrease));
            priceChangeView.setText(priceChangeAmount);
            priceChangeView.setVisibility(VISIBLE);
            TextViewCompat.setCompoundDrawableTintList(priceChangeView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), TripDetailsResources.color.negative_500)));
        } else {
            priceChangeView.setVisibility(GONE);
        }
    }
}
