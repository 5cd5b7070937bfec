package com.pelratra.android.trips.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.trips.models.details.events.EventDetails;

/**
 * The link at the top of an event's details to the booking receipt below it. It shows only for an
 * event the service read from a booking email, when the caller asks for the link; a tap hands on
 * to the given listener (the details screen scrolls down to the booking emails).
 */
public class TripsBookingReceiptView extends LinearLayout {

    private final TextView receiptLink;

    public TripsBookingReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        receiptLink = new TextView(context);
        receiptLink.setText(StringResources.TRIPS_BOOKING_RECEIPT_HEADING);
        addView(receiptLink);
        setVisibility(GONE);
    }

    public void setEventDetails(EventDetails eventDetails, boolean showReceiptLink, View.OnClickListener onReceiptClick) {
        boolean shown = showReceiptLink && eventDetails != null && eventDetails.isFromReceipt();
        setOnClickListener(shown ? onReceiptClick : null);
        setVisibility(shown ? VISIBLE : GONE);
    }
}
