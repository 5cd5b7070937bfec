/*
 * Renders one provider of a hacker fare as a side-by-side card and wires its clicks to the host.
 * Child views are not cached; each configure call looks them up in the layout inflated at
 * construction. It then sets the title, name, flexibility, student badge, optional bags and
 * prices, and installs receipt and booking handlers. These handlers pass the provider and the
 * given index to the ReceiptInfoListener found from the context. Restriction is computed last and
 * sets the colors and the enabled state of the book button.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources.ColorResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.preferences.PriceDisplayMode;
import com.pelratra.android.elvavo.StreamingActionLabelsKt;
import com.pelratra.android.elvavo.model.flight.FlightProvider;
import com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView;
import com.pelratra.android.tracking.elvavo.FlightSearchDetailsTracking;
import locator.ServiceLocator;
import app.settings.ApplicationSettings;

public class HackerFareSideBySideLayout extends LinearLayout {

    /**
     * The config is resolved once per instance. configure reads the search-restrictions flag from
     * it, but fetches the business-trip setting anew on every call.
     */
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);

    /**
     * Both constructors take an AttributeSet and end in init, so the inflated content exists
     * before configure looks anything up.
     */
    public HackerFareSideBySideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HackerFareSideBySideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The context is cast to ReceiptInfoListener on each call, so the host context must implement
     * it.
     */
    private ReceiptInfoListener getActivity() {
        return ContextUtils.castContextTo(getContext(), ReceiptInfoListener.class);
    }

    private void init() {
        // This always inflates the revamp layout, whereas the provider row chooses its layout by
        // flag.
        inflate(getContext(), LayoutIds.elvavo_flights_details_providers_hackerfare_sidebysideproviderlayout_revamp, this);
    }

    private void onBookButtonClick(FlightProvider provider, int lannenex) {
        ReceiptInfoListener activity = getActivity();
        activity.onProviderClick(provider, lannenex);
    }

    /**
     * The restricted branch grays every passed text view and disables the book button. The other
     * branch re-enables the button, restores black for the title, name and price, and dark gray
     * for the flexibility label and badge. The tint changes only when priceAndReceiptInfo is an
     * ImageView.
     */
    private void updateTravelRestrictions(boolean isRestricted, TextView title, TextView name, TextView flexibleOption,
            TextView studentBadge, TextView perPersonPrice, View priceAndReceiptInfo, TextView bookButton) {
        final int colorId;
        if (isRestricted) {
            colorId = ContextCompat.getColor(title.getContext(), ColorResources.foreground_disabled);
            title.setTextColor(colorId);
            name.setTextColor(colorId);
            flexibleOption.setTextColor(colorId);
            studentBadge.setTextColor(colorId);
            perPersonPrice.setTextColor(colorId);
            if (priceAndReceiptInfo instanceof ImageView) {
                ((ImageView) priceAndReceiptInfo).setImageTintList(ColorStateList.valueOf(colorId));
            }
            // This disabling is what keeps restricted providers from being booked, because
            // configure installs the button's click listener in every case.
            bookButton.setEnabled(false);
            bookButton.setTextColor(colorId);
        } else {
            final int textBlack = ContextCompat.getColor(title.getContext(), ColorResources.text_black);
            final int textDarkGray = ContextCompat.getColor(title.getContext(), ColorResources.text_darkgray);
            title.setTextColor(textBlack);
            name.setTextColor(textBlack);
            flexibleOption.setTextColor(textDarkGray);
            studentBadge.setTextColor(textDarkGray);
            perPersonPrice.setTextColor(textBlack);
            if (priceAndReceiptInfo instanceof ImageView) {
                ((ImageView) priceAndReceiptInfo).setImageTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(title.getContext(), ColorResources.brand_gray))
                );
            }
            bookButton.setEnabled(true);
            bookButton.setTextColor(ContextCompat.getColor(title.getContext(), ColorResources.text_phoenix_button));
        }
    }

    /**
     * title is shown verbatim. lannenex is passed back unchanged to the host listener on clicks.
     */
    public void configure(String title, final FlightProvider provider, boolean hasBags, boolean isWhisky, int lannenex, boolean showTotalPriceIfAvailable) {
        TextView titleTv = findViewById(ViewIds.hackerFareSideBySideTitle);
        titleTv.setText(title);

        TextView name = findViewById(ViewIds.hackerFareSideBySideProviderName);
        name.setText(provider.getName());

        TextView flexibility = findViewById(ViewIds.hackerFareSideBySideFlexibilityOption);
        TextViewExtensionsKt.setTextOrGone(flexibility, provider.getFlexibilityLabel());

        TextView studentBadge = findViewById(ViewIds.hackerFareSideBySideStudentBadge);
        studentBadge.setVisibility(provider.isStudent() ? VISIBLE : GONE);

        // When hasBags is false nothing happens here, so the bags view keeps whatever visibility
        // the layout or an earlier configure gave it.
        if (hasBags) {
            FlightBagsIncludedView includedBags = findViewById(ViewIds.includedBags);
            includedBags.setVisibility(VISIBLE);
            includedBags.setBags(provider.isCarryOnProhibited(), provider.getNumCarryOnBags(), provider.getNumCheckedBags());
        }

        // The total shows only when the caller allows it and the provider has a total for all
        // travelers. For example, showTotalPriceIfAvailable true with a null total falls back to
        // the per-person price alone.
        final boolean showTotalPrice = provider.getTotalPriceForAllTravelers() != null && showTotalPriceIfAvailable;

        final TextView price;
        final View priceAndReceiptInfo;
        final ImageView receiptInfo;
        // Both branches look up the same price and receipt views. They differ only in filling and
        // showing the total-price view versus hiding it, and the showing branch skips the total
        // when the layout lacks that view.
        if (showTotalPrice) {
            price = findViewById(ViewIds.perPersonPrice);
            TextView totalPrice = findViewById(ViewIds.totalPrice);
            if (totalPrice != null) {
                // The total is rounded, formatted with the provider's currency code, and inserted
                // into the total-price string resource.
                String totalPriceString = getContext().getString(StringResources.FLIGHT_RESULT_TOTAL_PRICE,
                        PriceDisplayMode.getRoundedPriceDisplay(getContext(), provider.getTotalPriceForAllTravelers(), provider.getCurrencyCode()));
                totalPrice.setText(totalPriceString);
                totalPrice.setVisibility(VISIBLE);
            }
            priceAndReceiptInfo = findViewById(ViewIds.hackerFarePriceAndReceiptInfo);
            receiptInfo = findViewById(ViewIds.hackerFareReceiptInfo);
        } else {
            price = findViewById(ViewIds.perPersonPrice);
            TextView totalPrice = findViewById(ViewIds.totalPrice);
            totalPrice.setVisibility(GONE);
            priceAndReceiptInfo = findViewById(ViewIds.hackerFarePriceAndReceiptInfo);
            receiptInfo = findViewById(ViewIds.hackerFareReceiptInfo);
        }

        // The price container is made visible on every call, and the per-person text always comes
        // from the provider's rounded display.
        priceAndReceiptInfo.setVisibility(VISIBLE);
        price.setText(PriceDisplayMode.getRoundedPriceDisplay(getContext(), provider));
        // With receipt entries, the whole price container opens receipt info and logs tracking.
        // Without them, the receipt icon is hidden and no listener is set.
        if (!CollectionUtils.isEmpty(provider.getReceipt())) {
            priceAndReceiptInfo.setOnClickListener(view -> {
                ReceiptInfoListener activity = getActivity();
                activity.onReceiptInfoClick(provider, false, lannenex);
                FlightSearchDetailsTracking.onReceiptInfoClick();
            });
        } else {
            receiptInfo.setVisibility(GONE);
        }

        // The label comes from the isWhisky argument, not from the provider.
        TextView bookButton = findViewById(ViewIds.bookButton);
        bookButton.setText(StreamingActionLabelsKt.getActionLabel(isWhisky));
        bookButton.setOnClickListener(view -> onBookButtonClick(provider, lannenex));

        final ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        // Restriction requires all three of business trip mode, the search-restrictions flag and a
        // disabled company restriction.
        final boolean isRestricted = applicationSettings.isBusinessTripMode() && appConfig.Feature_PWC_Search_Restrictions() && provider.getCompanyRestriction() != null && provider.getCompanyRestriction().isDisabled();
        // receiptInfo is passed as the priceAndReceiptInfo parameter, so that icon's tint is what
        // follows the restricted state.
        updateTravelRestrictions(isRestricted, titleTv, name, flexibility, studentBadge, price, receiptInfo, bookButton);
    }
}
