/*
 * Renders a saved hotel stay. bind shows a resized thumbnail, the name, star text and date range,
 * and the base-class price and change indicator. It then adds any mobile-only or private-deal rate
 * marker and the business-trip badge. A refresh starts with priceUpdateStarted, which grays the
 * price and hides the strikethrough and rate labels. setHotelPollResponse then calls
 * internalUpdate, which applies the new price and restores rate markers and a strikethrough price
 * from the poll. The formatting overrides round half up, and the base class calls them for the
 * main price and the change amount alike.
 */
package com.pelratra.android.trips.views;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.core.ui.tooling.view.ViewDimensions;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.PriceComparisons;
import com.pelratra.android.core.util.ResizeServlet;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.k4b.network.model.ApprovalInfo2;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.trips.details.TripDetailsResources;
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

import locator.ServiceLocator;

public class TripSavedCartHotelView extends TripSavedCartEventView<HotelDetails> {

    /**
     * Matched by exact, case-sensitive equals against getUpdatedPriceRestriction; any other value
     * shows no rate label.
     */
    private static final String PRICE_RESTRICTION_MOBILE_RATE = "mobile_only";
    private static final String PRICE_RESTRICTION_PRIVATE_DEAL = "private";

    /**
     * Turns the hotel image URL into one sized for the thumbnail.
     */
    private final ResizeServlet resizeServlet;
    private final TripSavedHelper tripSavedHelper;

    public TripSavedCartHotelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizeServlet = ServiceLocator.get(ResizeServlet.class);
        tripSavedHelper = ServiceLocator.get(TripSavedHelper.class);
    }

    @Override
    public void bind(HotelDetails hotelDetails) {
        eventDetails = hotelDetails;

        String imageUrl = hotelDetails.getHotelImageURL();
        // With no image URL nothing is loaded and the view keeps its current content. Otherwise
        // the URL is resized to an 80 dp square converted to pixels, for example 240 px at a
        // density of 3. Picasso shows the placeholder until the load finishes.
        if (imageUrl != null) {
            int imageSize = ViewDimensions.getDpToPx(80);
            ImageView hotelImage = (ImageView) findViewById(TripDetailsResources.Ids.hotelImage);
            String imageResizeUrl = resizeServlet.getImageResizeUrl(imageUrl, imageSize, imageSize, true);
            Picasso.get()
                    .load(imageResizeUrl)
                    .placeholder(TripDetailsResources.drawable.hotel_missing_thumbnail)
                    .into(hotelImage);
        }

        TextView hotelNameView = (TextView) findViewById(TripDetailsResources.Ids.hotelName);
        hotelNameView.setText(hotelDetails.getPlace().getClientLocalizedName());

        TextView hotelLengthView = (TextView) findViewById(TripDetailsResources.Ids.stars);
        hotelLengthView.setText(tripSavedHelper.getStarsString(hotelDetails.getStars(), hotelDetails.isStarsProhibited()));

        String dateRange = TripDateFormatter.tripSavedEventDateRange(hotelDetails.getCheckinTimestamp(), hotelDetails.getCheckoutTimestamp());
        TextView dates = (TextView) findViewById(TripDetailsResources.Ids.dates);
        dates.setText(dateRange);

        setPrice(hotelDetails);
        setPriceChange(hotelDetails);

        // Rate markers are applied only to unexpired stays that carry a restriction; otherwise the
        // labels and price colour are left as they were.
        if (!hotelDetails.isExpired() && hotelDetails.getUpdatedPriceRestriction() != null) {
            showSpecialRate(hotelDetails);
        }

        updateBusinessTripBadge(hotelDetails.getApprovalInfo());
    }

    @Override
    protected String getFormattedPriceString(String currencyCode, BigDecimal price) {
        PriceFormatter formatter = ServiceLocator.get(PriceFormatter.class);
        return formatter.formatPriceRoundedHalfUp(price, currencyCode);
    }

    @Override
    protected String getFormattedPriceString(String currencyCode, int price) {
        PriceFormatter formatter = ServiceLocator.get(PriceFormatter.class);
        return formatter.formatPriceRoundedHalfUp(price, currencyCode);
    }

    /**
     * Both labels start hidden and the colour starts black before a value is chosen, so a
     * restriction matching neither constant shows no label. Mobile-only is tested first.
     */
    private void showSpecialRate(HotelDetails hotelDetails) {
        int priceTextColor = TripDetailsResources.color.text_black;
        int mobileRateVisibility = GONE;
        int privateRateVisibility = GONE;

        if (PRICE_RESTRICTION_MOBILE_RATE.equals(hotelDetails.getUpdatedPriceRestriction())) {
            mobileRateVisibility = VISIBLE;
            priceTextColor = TripDetailsResources.color.mobile_rate_text;
        } else if (PRICE_RESTRICTION_PRIVATE_DEAL.equals(hotelDetails.getUpdatedPriceRestriction())) {
            privateRateVisibility = VISIBLE;
            priceTextColor = TripDetailsResources.color.privateDealsColor;
        }

        findViewById(TripDetailsResources.Ids.mobileRateLabel).setVisibility(mobileRateVisibility);
        findViewById(TripDetailsResources.Ids.privateDealLabel).setVisibility(privateRateVisibility);
        ((TextView) findViewById(TripDetailsResources.Ids.price)).setTextColor(ContextCompat.getColor(getContext(), priceTextColor));
    }

    /**
     * Poll variant of the above. When the poll reports both flags, the mobile rate wins because it
     * is checked first. The colour set here replaces the gray applied by priceUpdateStarted.
     */
    public void showSpecialRate(IxmeTraListFactory.HotelPoll hotelPoll, String currencyCode) {
        int priceTextColor = TripDetailsResources.color.text_black;
        boolean mobileRate = hotelPoll.isMobileRate();
        boolean privateUnlocked = hotelPoll.isPrivateUnlocked();
        int mobileRateVisibility = GONE;
        int privateRateVisibility = GONE;

        if (mobileRate) {
            mobileRateVisibility = VISIBLE;
            priceTextColor = TripDetailsResources.color.mobile_rate_text;
        } else if (privateUnlocked) {
            privateRateVisibility = VISIBLE;
            priceTextColor = TripDetailsResources.color.privateDealsColor;
        }

        findViewById(TripDetailsResources.Ids.mobileRateLabel).setVisibility(mobileRateVisibility);
        findViewById(TripDetailsResources.Ids.privateDealLabel).setVisibility(privateRateVisibility);
        ((TextView) findViewById(TripDetailsResources.Ids.price)).setTextColor(ContextCompat.getColor(getContext(), priceTextColor));

        TextView strikethroughPriceView = (TextView) findViewById(TripDetailsResources.Ids.strikethroughPrice);
        BigDecimal strikePrice = hotelPoll.getStrikePrice();
        // A strike price is shown only when it is a real amount. The strike-through flag is ORed
        // into the existing paint flags so other flags stay set.
        if (!PriceComparisons.isInfoPrice(strikePrice)) {
            strikethroughPriceView.setText(tripSavedHelper.getHotelsStrikeTroughText(strikePrice, currencyCode));
            strikethroughPriceView.setPaintFlags(strikethroughPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            strikethroughPriceView.setVisibility(VISIBLE);
        } else {
            strikethroughPriceView.setVisibility(GONE);
        }
    }

    @Override
    protected int getInfoPriceText() {
        // Reads the bound event's place, so bind must have run. A hotel with a phone number gets
        // the call label; otherwise it gets the info label.
        if (StringUtils.hasText(eventDetails.getPlace().getPhoneNumber())) {
            return TripDetailsResources.string.HOTEL_RESULTS_PRICE_CALL_LABEL;
        } else {
            return TripDetailsResources.string.HOTEL_RESULTS_PRICE_INFO_LABEL;
        }
    }

    public void internalUpdate(IxmeTraListFactory.HotelPoll hotelPoll) {
        // Any raw-result count other than one, zero included, is logged; the poll is then applied
        // anyway.
        if (hotelPoll.getNumberOfRawResults() != 1) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null,
                    "Price refresh response has more than one stay", null, errorExtras -> {
                errorExtras.addExtra("numberOfRawResults", hotelPoll.getNumberOfRawResults());
                return Unit.INSTANCE;
            });
        }

        String currencyCode = hotelPoll.getCurrencyCode();
        updatePrice(currencyCode, hotelPoll.getPrice());
        // Runs after updatePrice has set the new price text; it restores the price colour and
        // decides the strikethrough from the poll.
        showSpecialRate(hotelPoll, currencyCode);

        // As in the flight view, the approval price comes from the bound event. With no approval
        // details in the poll, the badge keeps its bind-time state.
        BigDecimal previousApprovalPrice = null;
        if (eventDetails != null && eventDetails.getApprovalInfo() != null) {
            previousApprovalPrice = eventDetails.getApprovalInfo().getPrice();
        }

        TripApprovalDetails approvalDetails = hotelPoll.getApprovalDetails();
        if (approvalDetails != null) {
            updateBusinessTripBadge(new ApprovalInfo2(
                    approvalDetails.getApprovalState(),
                    approvalDetails.getApprovalMessage(),
                    previousApprovalPrice,
                    hotelPoll.getTravelPolicy(),
                    hotelPoll.getCompanyRestriction()));
        }
    }

    /**
     * The strikethrough and rate labels stay hidden while the price is pending; showSpecialRate in
     * internalUpdate brings back whichever ones the poll supports.
     */
    @Override
    public void priceUpdateStarted() {
        super.priceUpdateStarted();
        findViewById(TripDetailsResources.Ids.strikethroughPrice).setVisibility(GONE);
        findViewById(TripDetailsResources.Ids.mobileRateLabel).setVisibility(GONE);
        findViewById(TripDetailsResources.Ids.privateDealLabel).setVisibility(GONE);
    }

    /**
     * A null argument is ignored, leaving the previous binding on screen.
     */
    public void setHotelDetails(HotelDetails details) {
        if (details != null) {
            bind(details);
        }
    }

    /**
     * Only hotel polls are applied; any other poll type is ignored.
     */
    public void setHotelPollResponse(IxmeTraListFactory pollResponse) {
        if (pollResponse instanceof IxmeTraListFactory.HotelPoll) {
            internalUpdate((IxmeTraListFactory.HotelPoll) pollResponse);
        }
    }

}
