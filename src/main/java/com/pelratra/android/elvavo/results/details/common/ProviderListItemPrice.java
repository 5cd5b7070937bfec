/*
 * A composite view that shows one provider's price with an optional total line, a subtitle and a
 * receipt info icon, and it can be filled from a flight, hotel or car provider. The constructor
 * reads two styled attributes, one picking which layout to inflate and one giving an optional
 * price color, then caches the inflated children in final fields. Each configure overload rewrites
 * the text, colors and visibility of those cached children from the provider it is given. The
 * flight path also wires the receipt touch target and applies travel-restriction graying last. The
 * hotel and car paths format prices by the option name currently stored in ApplicationSettings.
 */
package com.pelratra.android.elvavo.results.details.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resources.ColorResolver;
import app.settings.ApplicationSettings;
import com.pelratra.android.R;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayKt;
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode;
import com.pelratra.android.common.car.search.model.business.CarResultProvider;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelResultItem;
import com.pelratra.android.search.hotels.model.PriceDisplayMode;
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.model.flight.FlightProviderPriceBadge;
import com.pelratra.android.elvavo.model.flight.FlightProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.flight.ReceiptInfoListener;
import com.pelratra.android.tracking.elvavo.FlightSearchDetailsTracking;

import hotel.badge.MobileRateBadge;
import hotel.badge.PrivateDealBadge;
import hotel.badge.SplitBookingBadge;
import locator.ServiceLocator;

import java.util.List;

public class ProviderListItemPrice extends ConstraintLayout {

    /**
     * Fetched from ServiceLocator when the view is constructed and used only by the flight
     * configure, where it turns a badge's font color into a color resource id, falling back to the
     * resource it is given.
     */
    final ColorResolver colorResolver = (ColorResolver) ServiceLocator.get(ColorResolver.class);
    /**
     * Supplies the selected hotel and car price option names, which are read again on each
     * configure call and parsed with Enum.valueOf; a name matching no constant makes valueOf throw
     * IllegalArgumentException.
     */
    final ApplicationSettings priceOptions = ServiceLocator.get(ApplicationSettings.class);

    private final TextView price;
    private final TextView totalPriceView;
    private final TextView priceSubtitle;
    private final ImageView infoIcon;
    private final ProgressBar otafastProgress;
    /**
     * Color resource id from the plip_priceColor attribute, or -1 when the attribute is absent;
     * the flight and car paths treat -1 as "no override".
     */
    private final Integer priceColor;

    /**
     * The plip_vertical integer indexes values() directly, so 0 selects FLIGHTS and 1 selects
     * CARS; reordering the constants changes that mapping, and any other integer throws
     * ArrayIndexOutOfBoundsException.
     */
    enum LayoutType {FLIGHTS, CARS}

    public ProviderListItemPrice(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ProviderListItemPrice);
        LayoutType layoutType = LayoutType.values()[styledAttributes.getInt(R.styleable.ProviderListItemPrice_plip_vertical, LayoutType.FLIGHTS.ordinal())];
        priceColor = styledAttributes.getResourceId(R.styleable.ProviderListItemPrice_plip_priceColor, -1);
        // Both attribute values are copied out before recycling, because the TypedArray must not
        // be read after recycle().
        styledAttributes.recycle();

        // Passing this as the root attaches the inflated layout as children of this view, so the
        // lookups below search those children.
        View view = inflate(context, layoutType.equals(LayoutType.FLIGHTS) ? R.layout.view_details_fligt_providers_price_flights_revamp : R.layout.elvavo_details_providers_price_cars, this);

        price = view.findViewById(R.id.price);
        totalPriceView = view.findViewById(R.id.totalPrice);
        priceSubtitle = view.findViewById(R.id.priceSubtitle);
        infoIcon = view.findViewById(R.id.infoIcon);
        otafastProgress = view.findViewById(R.id.otafastProgress);
    }

    public void configure(FlightProvider displayProvider) {
        configure(displayProvider, null, false, false);
    }

    public void configure(FlightProvider displayProvider, boolean areTravelRestrictionsEnabled, boolean showTotalPrice) {
        configure(displayProvider, null, areTravelRestrictionsEnabled, showTotalPrice);
    }

    /**
     * When item is null, a receipt tap takes its bundle flag from the provider and sends lannenex
     * index 0. The steps run in a fixed order: texts, total, badge or attribute colors, info icon,
     * then travel restrictions, so the restriction colors win.
     */
    public void configure(final FlightProvider displayProvider, @Nullable final ProviderProviderDisplayDataItem item, boolean areTravelRestrictionsEnabled, boolean showTotalPrice) {

        String perTravelerPriceDisplay = com.pelratra.android.preferences.PriceDisplayMode.getRoundedPriceDisplay(getContext(), displayProvider);
        price.setText(perTravelerPriceDisplay);
        price.setContentDescription(getContext().getString(R.string.FLIGHT_PER_PERSON_PRICE, perTravelerPriceDisplay));

        // Hidden up front so the total shows only when a total exists and showTotalPrice is true;
        // otherwise a view reconfigured for a different provider would keep the previous total
        // visible.
        totalPriceView.setVisibility(GONE);
        if (displayProvider.getTotalPriceForAllTravelers() != null) {
            if (showTotalPrice) {
                // The total is rounded using the provider's own currency code, the same way the
                // per-traveler price is.
                String totalPriceForAllTravelersDisplay = com.pelratra.android.preferences.PriceDisplayMode.getRoundedPriceDisplay(getContext(), displayProvider.getTotalPriceForAllTravelers(), displayProvider.getCurrencyCode());
                String formattedTotal = getContext().getString(R.string.FLIGHT_RESULT_TOTAL_PRICE, totalPriceForAllTravelersDisplay);
                totalPriceView.setText(formattedTotal);
                totalPriceView.setVisibility(VISIBLE);
                String totalContentDescription = getContext().getString(R.string.FLIGHT_TOTAL_PRICE_CONTENT_DESCRIPTION, totalPriceForAllTravelersDisplay);
                totalPriceView.setContentDescription(totalContentDescription);
            }
        }

        // Only the first badge is used. Its color goes to the price, the total and the subtitle;
        // for example, an exclusive-rate badge whose font color does not resolve falls back to the
        // accent color.
        List<FlightProviderPriceBadge> priceBadges = displayProvider.getProviderPriceBadges();
        if (priceBadges != null && !priceBadges.isEmpty()) {
            FlightProviderPriceBadge priceBadge = priceBadges.get(0);
            priceSubtitle.setText(priceBadge.getMessage());
            int fallbackColor = priceBadge.isExclusiveRate() ? R.color.foreground_accent_default : R.color.foreground_positive_default;
            int color = ContextCompat.getColor(price.getContext(), colorResolver.getColor(priceBadge.getFontColor(), fallbackColor));
            price.setTextColor(color);
            totalPriceView.setTextColor(color);
            priceSubtitle.setTextColor(color);
            priceSubtitle.setVisibility(VISIBLE);
        } else if (this.priceColor != null && this.priceColor != -1) {
            price.setTextColor(ContextCompat.getColor(getContext(), this.priceColor));
            totalPriceView.setTextColor(ContextCompat.getColor(getContext(), this.priceColor));
            priceSubtitle.setVisibility(GONE);
        } else {
            price.setTextColor(ContextCompat.getColor(getContext(), R.color.elevation_one_content));
            totalPriceView.setTextColor(ContextCompat.getColor(getContext(), R.color.elevation_one_content));
            priceSubtitle.setVisibility(GONE);
        }

        // Runs after the color setup so that updateTravelRestrictions can overwrite the price and
        // subtitle colors; the total keeps the color it was given above.
        updatePriceAndReceiptInfoIcon(displayProvider, item);
        updateTravelRestrictions(areTravelRestrictionsEnabled);
    }

    public void configure(HotelProvider displayProvider) {
        PriceDisplayMode priceDisplayMode = PriceDisplayMode.valueOf(priceOptions.getSelectedHotelsPriceOption());

        // A mode not listed in these cases leaves the price text unchanged.
        switch (priceDisplayMode) {
            case NIGHTLY_BASE:
                price.setText(displayProvider.getDisplayBasePrice());
                break;
            case NIGHTLY_TAXES:
                price.setText(displayProvider.getDisplayPrice());
                break;
            case TOTAL_TAXES:
                price.setText(displayProvider.getDisplayFullPrice());
                break;
        }

        String priceSubtitleText;

        boolean isSplitBooking = false;
        boolean isMobileRate = false;
        boolean isPrivateDeal = false;

        // All badges are scanned and each flag is set independently. The chain below then picks
        // split booking first, then mobile rate, then private deal; for example, a provider with
        // both a MobileRateBadge and a PrivateDealBadge gets the mobile-rate color and text.
        for (HotelResultItem badge : displayProvider.getBadges()) {
            if (badge instanceof SplitBookingBadge) {
                isSplitBooking = true;
            }
            if (badge instanceof MobileRateBadge) {
                isMobileRate = true;
            }
            if (badge instanceof PrivateDealBadge) {
                isPrivateDeal = true;
            }
        }

        if (isSplitBooking) {
            int color = ContextCompat.getColor(getContext(), R.color.hackerStayColor);
            price.setTextColor(color);
            priceSubtitleText = getResources().getString(R.string.HACKER_STAY_TITLE_NEW, getResources().getString(R.string.BRAND_NAME));
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        } else if (isMobileRate) {
            int color = ContextCompat.getColor(getContext(), R.color.mobile_rate_text);
            price.setTextColor(color);
            priceSubtitleText = getResources().getString(R.string.MOBILE_RATE_BRANDED);
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        } else if (isPrivateDeal) {
            int color = ContextCompat.getColor(getContext(), R.color.privateDealsColor);
            price.setTextColor(color);
            priceSubtitleText = getResources().getString(R.string.PRIVATE_DEAL);
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        } else {
            priceSubtitleText = priceDisplayMode.getPriceSubtitle(getContext());
            priceSubtitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
        }

        // INVISIBLE keeps the subtitle's space in the layout, unlike GONE, and the subtitle text
        // is left as it was.
        if (PriceComparisons.isInfoPrice(displayProvider.getTotalPrice())) {
            priceSubtitle.setVisibility(INVISIBLE);
        } else {
            priceSubtitle.setVisibility(VISIBLE);
            priceSubtitle.setText(priceSubtitleText);
        }

    }

    public void configure(CarResultProvider displayProvider, int numberOfDays) {
        configure(displayProvider, numberOfDays, false);
    }

    public void configure(CarResultProvider displayProvider, int numberOfDays, boolean isDisabled) {
        CarPriceDisplayMode carPriceDisplayMode = CarPriceDisplayMode.valueOf(priceOptions.getSelectedCarsPriceOption());
        // The rounded price depends on the display mode, the number of days and whether the
        // provider's total price is final.
        String priceValue = CarPriceDisplayKt.getRoundedDisplayPrice(carPriceDisplayMode, getContext(), displayProvider, displayProvider.getCurrencyCode(), numberOfDays, displayProvider.isTotalPriceFinal());
        price.setText(priceValue);
        String priceSubtitleText;

        switch (displayProvider.getRateType()) {
            case PRIVATE_DEAL:
                // This is a ColorStateList, so the setEnabled call at the end of this method can
                // select the color for the enabled or disabled state. Only this branch sets the
                // subtitle text size.
                ColorStateList color = ContextCompat.getColorStateList(getContext(), R.color.private_deal_or_disabled);
                price.setTextColor(color);
                priceSubtitleText = getResources().getString(R.string.PRIVATE_DEAL_CAPS);
                priceSubtitle.setTextColor(color);
                priceSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_x_small));
                break;
            case MOBILE_RATE:
                setupMobileRates();
                priceSubtitleText = getResources().getString(R.string.KNOW_PROMO_TAG);
                break;
            // The provider's mobile-rate flag also triggers mobile styling when the rate type is
            // not MOBILE_RATE. In this branch the attribute color is applied afterwards, so it
            // replaces the mobile-rate color on the price but not on the subtitle.
            default:
                if (displayProvider.isMobileRate()) {
                    setupMobileRates();
                    priceSubtitleText = getResources().getString(R.string.KNOW_PROMO_TAG);
                } else {
                    priceSubtitleText = CarPriceDisplayKt.getPriceSubtitle(carPriceDisplayMode, getContext(), displayProvider);
                }
                if (priceColor != null && priceColor != -1) {
                    price.setTextColor(ContextCompat.getColor(getContext(), priceColor));
                }
                break;

        }

        // The same info-price rule as the hotel path: the subtitle is made invisible with its
        // space kept, and its text is left unchanged.
        if (PriceComparisons.isInfoPrice(displayProvider.getTotalPrice())) {
            priceSubtitle.setVisibility(INVISIBLE);
        } else {
            priceSubtitle.setVisibility(VISIBLE);
            priceSubtitle.setText(priceSubtitleText);
        }

        // Applied after all the colors are set, so any state-aware color lists switch to their
        // disabled state here.
        price.setEnabled(!isDisabled);
        priceSubtitle.setEnabled(!isDisabled);
    }

    /**
     * Taps on OTA-fast providers do nothing. The bundle flag comes from item.isBookButton when an
     * item exists, otherwise from isWhisky. lannenexIndex stays 0 unless the item is a flight item.
     * The context must implement ReceiptInfoListener.
     */
    private void onReceiptInfoClick(FlightProvider displayProvider, ProviderProviderDisplayDataItem item) {
        if (!displayProvider.isOtaFast()) {
            boolean isBundle = item != null ? item.isBookButton() : displayProvider.isWhisky();
            int lannenexIndex = 0;
            if (item instanceof FlightProviderProviderDisplayDataItem) {
                FlightProviderProviderDisplayDataItem lannenexItem = (FlightProviderProviderDisplayDataItem) item;
                lannenexIndex = lannenexItem.getLannenexIndex();
            }

            ContextUtils.castContextTo(getContext(), ReceiptInfoListener.class).onReceiptInfoClick(displayProvider, isBundle,
                    lannenexIndex);
            FlightSearchDetailsTracking.onReceiptInfoClick();
        }
    }

    /**
     * Shared by the MOBILE_RATE case and by the default case when the provider carries the
     * mobile-rate flag.
     */
    private void setupMobileRates() {
        ColorStateList mobileRateColor = ContextCompat.getColorStateList(getContext(), R.color.mobile_rate_text_or_disabled);
        price.setTextColor(mobileRateColor);
        priceSubtitle.setTextColor(mobileRateColor);
    }

    /**
     * For an OTA-fast provider, the icon and the tap handling are removed and the progress bar is
     * shown. Otherwise the icon starts out visible and can then be hidden: with an info price it
     * becomes INVISIBLE if there is a receipt and GONE if not, and with a regular price it becomes
     * GONE for split providers or an empty receipt. The touch-target listener stays attached even
     * when the icon is hidden.
     */
    private void updatePriceAndReceiptInfoIcon(final FlightProvider displayProvider, final ProviderProviderDisplayDataItem item) {
        if (displayProvider.isOtaFast()) {
            infoIcon.setVisibility(GONE);
            // Clearing the listener stops a reused view from firing a receipt tap for the provider
            // it showed before.
            findViewById(R.id.receiptTouchTarget).setOnClickListener(null);
            otafastProgress.setVisibility(VISIBLE);
        } else {
            infoIcon.setVisibility(VISIBLE);
            // The lambda captures the provider and item from this configure call, so every rebind
            // has to go through here to replace it.
            findViewById(R.id.receiptTouchTarget).setOnClickListener(v -> onReceiptInfoClick(displayProvider, item));
            otafastProgress.setVisibility(GONE);

            if (PriceComparisons.isInfoPrice(displayProvider.getTotalPrice())) {
                if (!CollectionUtils.isEmpty(displayProvider.getReceipt())) {
                    infoIcon.setVisibility(INVISIBLE);
                } else {
                    infoIcon.setVisibility(GONE);
                }
            } else if (displayProvider.isSplit() || CollectionUtils.isEmpty(displayProvider.getReceipt())) {
                infoIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * When false this does nothing, and the colors set earlier stay in place.
     */
    private void updateTravelRestrictions(boolean areTravelRestrictionsEnabled) {
        if (areTravelRestrictionsEnabled) {
            int color = ContextCompat.getColor(price.getContext(), R.color.foreground_disabled);
            price.setTextColor(color);
            priceSubtitle.setTextColor(color);
            // The icon is tinted as well, so the whole price block reads as disabled.
            infoIcon.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Sets a listener on the icon view itself, separate from the listener on receiptTouchTarget.
     */
    public void setOnInfoIconClickListener(OnClickListener onClickListener) {
        infoIcon.setOnClickListener(onClickListener);
    }
}
