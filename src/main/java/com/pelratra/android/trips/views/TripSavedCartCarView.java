/*
 * Binds a saved car rental to a compact card showing either a resized image or a placeholder, plus
 * the car type, car details, pickup place name and date range. It then hands price, price change
 * and the business-trip badge to the inherited view. Later price refreshes arrive as timeline
 * items, and only price-update items are applied. Each applied update recolors the price and
 * toggles the private-deal label before updating the amount. setCarRentalDetails ignores null
 * input and otherwise goes through bind, which stores the details in the inherited field.
 */
package com.pelratra.android.trips.views;

import Dk.O_2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fullstory.FS;
import com.pelratra.android.core.ui.tooling.view.ViewDimensions;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.ResizeServlet;
import com.pelratra.android.trips.details.TripDetailsResources;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.squareup.picasso.Picasso;

import locator.ServiceLocator;

public class TripSavedCartCarView extends TripSavedCartEventView<CarRentalDetails> {

    /**
     * Resolved through the service locator once per view, when the field is initialised.
     */
    private final ResizeServlet resizeServlet = ServiceLocator.get(ResizeServlet.class);

    public TripSavedCartCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(CarRentalDetails eventDetails) {
        this.eventDetails = eventDetails;
        ImageView imageView = findViewById(TripDetailsResources.ViewIds.image);
        // Requests an image of 72 by 48 dp, converted to pixels. A null URL from the servlet shows
        // the drawable placeholder instead of a Picasso load.
        String imageResizeUrl = resizeServlet.getImageResizeUrl(
                eventDetails.getImageURL(),
                ViewDimensions.getDpToPx(72),
                ViewDimensions.getDpToPx(48), true);
        if (imageResizeUrl == null) {
            FS.Resources_setImageResource(imageView, TripDetailsResources.DrawableResources.sfl_saved_car_placeholder);
        } else {
            Picasso.get()
                    .load(imageResizeUrl)
                    .into(imageView);
        }
        TextView typeView = findViewById(TripDetailsResources.ViewIds.carType);
        typeView.setText(eventDetails.getCarType());
        TextView detailsView = findViewById(TripDetailsResources.ViewIds.carDetails);
        detailsView.setText(eventDetails.getCarDetails());
        TextView pickupLabelView = findViewById(TripDetailsResources.ViewIds.pickupLabel);
        pickupLabelView.setText(eventDetails.getPickupPlace().getName());
        TextView datesView = findViewById(TripDetailsResources.ViewIds.dates);
        datesView.setText(TripDateFormatter.tripSavedEventDateRange(eventDetails.getPickupTimestamp(), eventDetails.getDropoffTimestamp()));

        setPrice(eventDetails);
        setPriceChange(eventDetails);
        updateBusinessTripBadge(eventDetails.getApprovalInfo());
    }

    @Override
    protected int getInfoPriceText() {
        return TripDetailsResources.TripStringResources.CAR_RESULT_SCREEN_PRICE_CALL;
    }

    public void internalUpdate(TimelineItem.PriceUpdate response) {
        // Any raw-result count other than one, including zero, is logged as an error with the
        // count attached, but the update still goes on.
        if (response.getNumberOfRawResults() != 1) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null,
                    "Price refresh response has more than one car", null, builder -> {
                        builder.addExtra("numberOfRawResults", response.getNumberOfRawResults());
                        return O_2.a;
                    });
        }

        int colorId;
        // Unlocked private deals color the price with the private-deal color and show its label.
        // Otherwise the price is black and the label is hidden.
        if (response.isPrivateUnlocked()) {
            colorId = TripDetailsResources.ColorResources.privateDealsColor;
            findViewById(TripDetailsResources.ViewIds.privateDealLabel).setVisibility(VISIBLE);
        } else {
            colorId = TripDetailsResources.ColorResources.text_black;
            findViewById(TripDetailsResources.ViewIds.privateDealLabel).setVisibility(GONE);
        }
        ((TextView) findViewById(TripDetailsResources.ViewIds.price)).setTextColor(ContextCompat.getColor(getContext(), colorId));

        updatePrice(response.getCurrencyCode(), response.getPrice());
    }

    @Override
    public void priceUpdateStarted() {
        super.priceUpdateStarted();
        // The label is hidden while a refresh runs; internalUpdate decides its visibility again
        // when the result arrives.
        findViewById(TripDetailsResources.ViewIds.privateDealLabel).setVisibility(GONE);
    }

    public void setCarPollResponse(TimelineItem item) {
        // Timeline items of any other kind are ignored.
        if (item instanceof TimelineItem.PriceUpdate) {
            TimelineItem.PriceUpdate priceUpdate = (TimelineItem.PriceUpdate) item;
            internalUpdate(priceUpdate);
        }
    }

    public void setCarRentalDetails(CarRentalDetails carRentalDetails) {
        if (carRentalDetails != null) {
            bind(carRentalDetails);
        }
    }
}
