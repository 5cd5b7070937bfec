/*
 * Card that shows one traveler of a trip event. setTraveler is the only entry point. It hides the
 * card when the traveler is null or has no name, loyalty number or ticket number. Otherwise it
 * fills the header, then one copyable row for each non-empty field, then the boarding pass button,
 * and finally updates the dividers. Both constructors wrap the context in the trips card theme,
 * then inflate the traveler layout into the card itself and apply the card's size, margins and
 * shape.
 */
package com.pelratra.android.trips.events;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.card.MaterialCardView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.boardingpass.BoardingPassActivity;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.model.CashBackInfo;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.Traveler;
import com.pelratra.android.trips.views.TripCopyableRow;
import tripdetails.tracking.BoardingPassTracking;

public class TripsTravelerView extends MaterialCardView {

    public TripsTravelerView(Context context) {
        // After this, getContext() returns the themed wrapper, so the layout inflated in initView
        // picks up the trips card style.
        super(new ContextThemeWrapper(context, AppResources.StyleResources.Widget_Kayak_CardView_Trips));
        initView();
    }

    public TripsTravelerView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, AppResources.StyleResources.Widget_Kayak_CardView_Trips), attrs);
        initView();
    }

    private boolean hasLoyaltyNumber(Traveler traveler) {
        return !TextUtils.isEmpty(traveler.getLoyaltyNumber());
    }

    private boolean hasTicketNumber(Traveler traveler) {
        return !TextUtils.isEmpty(traveler.getTicketNumber());
    }

    private boolean hasTravelerName(Traveler traveler) {
        return !TextUtils.isEmpty(traveler.getName());
    }

    private void initBoardingPass(final Traveler traveler, final String origin, final String destination) {
        View boardingPass = findViewById(AppResources.ViewIds.trips_event_traveler_boarding_pass);

        // Visibility is set in both branches, so a card filled earlier with a boarding pass is
        // corrected when a later traveler has none.
        if (!CollectionUtils.isEmpty(traveler.getTravelerBoardingPass())) {
            boardingPass.setVisibility(View.VISIBLE);
            // The listener keeps the traveler and the IATA codes, and reads the boarding pass list
            // only when the button is tapped.
            boardingPass.setOnClickListener(view -> {
                BoardingPassTracking.trackEventFlightTapped();
                BoardingPassActivity.startBoardingPassActivity(TripsTravelerView.this.getContext(),
                        traveler.getTravelerBoardingPass(), traveler.getName(), origin, destination);
            });
        } else {
            boardingPass.setVisibility(View.GONE);
        }
    }

    private void initLoyaltyNumber(final Traveler traveler, final EventType eventType) {
        // Returns without touching the row, so the row stays as the layout or an earlier call left
        // it. The seat, ticket and name initializers follow the same rule.
        if (!hasLoyaltyNumber(traveler)) {
            return;
        }

        // The label comes from the CashBackInfo entry named like the event type, so each event
        // type can word the loyalty row differently.
        TripCopyableRow loyaltyNumberRow = (TripCopyableRow) findViewById(AppResources.ViewIds.trips_event_frequent_traveler_number);
        loyaltyNumberRow.initRow(CashBackInfo.valueOf(eventType.name()).getLoyaltyNumberLabel(), traveler.getLoyaltyNumber());
    }

    private void initSeatNum(final Traveler traveler) {
        String seatNumber = traveler.getSeatNumber();
        // A seat number alone never makes the card visible, because setTraveler checks only name,
        // loyalty number and ticket number before reaching this.
        if (StringUtils.isEmpty(seatNumber)) {
            return;
        }
        TripCopyableRow row = (TripCopyableRow) findViewById(AppResources.ViewIds.trips_event_seat_number);
        row.initRow(AppResources.StringResources.TRIPS_EVENT_SEAT_NUMBER, seatNumber);
    }

    private void initTicketNumber(final Traveler traveler) {
        if (!hasTicketNumber(traveler)) {
            return;
        }

        TripCopyableRow ticketNumberRow = (TripCopyableRow) findViewById(AppResources.ViewIds.trips_event_ticket_number);
        ticketNumberRow.initRow(AppResources.StringResources.TRIPS_TRAVELER_TICKET_NUMBER_LABEL, traveler.getTicketNumber());
    }

    private void initTravelerHeader(final int travelerIndex, final EventType eventType) {
        TextView travelerHeader = (TextView) findViewById(AppResources.ViewIds.trips_event_traveler_header);
        // The type's traveler label is a format string filled with the index. For example, index 2
        // fills the string's placeholder with 2.
        travelerHeader.setText(getContext().getString(CashBackInfo.valueOf(eventType.name()).getTravelerLabel(), travelerIndex));
    }

    private void initTravelerName(final Traveler traveler) {
        String travelerName = traveler.getName();
        if (StringUtils.isEmpty(travelerName)) {
            return;
        }

        TripCopyableRow travelerNameRow = (TripCopyableRow) findViewById(AppResources.ViewIds.trips_event_traveler_name);
        travelerNameRow.initRow(AppResources.StringResources.TRIPS_TRAVELER_NAME, travelerName);
    }

    private void initView() {
        Context context = getContext();
        // Passing this as the root attaches the inflated children straight to the card.
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.trips_event_traveler, this);

        setCardStyle(context);
    }

    private void setCardStyle(Context context) {
        // The card is flat, with zero elevation, medium rounded corners and no compatibility
        // padding.
        setCardElevation(context.getResources().getDimensionPixelSize(AppResources.DimenResources.gap_zero));
        setRadius(context.getResources().getDimensionPixelSize(AppResources.DimenResources.cornerRadiusMedium));
        setUseCompatPadding(false);

        // LinearLayout params suit a LinearLayout parent. The card fills the width, wraps its
        // height, and takes the timeline's horizontal margins on both sides plus a small gap
        // below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = context.getResources().getDimensionPixelSize(AppResources.DimenResources.tripTimelineHorizontalMargin);
        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(AppResources.DimenResources.tripTimelineHorizontalMargin);
        layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(AppResources.DimenResources.gap_x_small);
        setLayoutParams(layoutParams);
    }

    public void setTraveler(final Traveler traveler, final EventType eventType, final int travelerIndex,
                            final String departureIata, final String destinationIata) {
        // Returns early in this case, so a missing traveler produces a hidden card rather than an
        // empty one.
        if (traveler == null) {
            setVisibility(GONE);
            return;
        }

        // Example: a traveler with only a seat number or a boarding pass is hidden. A traveler
        // with only a name is shown, with the header and name row filled.
        if (!hasLoyaltyNumber(traveler) && !hasTravelerName(traveler) && !hasTicketNumber(traveler)) {
            setVisibility(GONE);
            return;
        }

        initTravelerHeader(travelerIndex, eventType);
        initTravelerName(traveler);
        initLoyaltyNumber(traveler, eventType);
        initTicketNumber(traveler);
        initSeatNum(traveler);
        initBoardingPass(traveler, departureIata, destinationIata);

        // Runs after every row and the boarding pass have been set, so the divider update works
        // from their final contents.
        RedEyeLabelHelper.updateCardViewDividerVisibilities(this);

        // Set explicitly because an earlier call on this view may have set GONE.
        setVisibility(VISIBLE);
    }
}
