/*
 * Shows an airline's message in a timeline row, with optional call and website buttons. The
 * constructor looks up the four child views once. bindTo sets the message and shows each button
 * only when the airline has a non-empty value for it. A shown button opens the phone dialer or an
 * in-app web view. The row that holds the buttons is hidden when neither button is shown.
 */
package com.pelratra.android.trips.details.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.WebViewActivity;
import com.pelratra.android.trips.details.data.TripDirectoryAirline;
import com.pelratra.android.trips.details.items.timeline.AirlineTimelineItem;

import phone.PhoneDialer;

/**
 * Bindable to show the Airline Info.
 */
public class AirlineInfoViewHolder extends RecyclerView.ViewHolder implements Bindable<AirlineTimelineItem> {

    private final TextView call;
    private final TextView warning;
    private final TextView openLink;
    private final View actionButtonsLayout;

    public AirlineInfoViewHolder(View itemView) {
        super(itemView);
        warning = (TextView) itemView.findViewById(AppResources.ViewIds.warning);
        call = (TextView) itemView.findViewById(AppResources.ViewIds.call);
        openLink = (TextView) itemView.findViewById(AppResources.ViewIds.openLink);
        actionButtonsLayout = itemView.findViewById(AppResources.ViewIds.actionButtonsLayout);
    }

    @Override
    public void bindTo(AirlineTimelineItem model) {
        final TripDirectoryAirline airline = model.getAirline();
        warning.setText(model.getMessage());
        if (!TextUtils.isEmpty(airline.getPhoneNumber())) {
            // The listener captures the airline and reads its phone number again at click time,
            // using the item view's context.
            call.setOnClickListener(v -> {
                PhoneDialer.startDialer(getContext(), airline.getPhoneNumber());
            });
            call.setVisibility(View.VISIBLE);
        } else {
            call.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(airline.getWebsite())) {
            openLink.setOnClickListener(v -> {
                WebViewActivity.openURL(getContext(), airline.getWebsite(), airline.getName());
            });
            openLink.setVisibility(View.VISIBLE);
        } else {
            openLink.setVisibility(View.GONE);
        }
        // This must run after both branches above, because it reads the visibilities they just
        // set. For example, a phone number with an empty website leaves call VISIBLE and openLink
        // GONE, so the row stays VISIBLE.
        if (call.getVisibility() == View.VISIBLE || openLink.getVisibility() == View.VISIBLE) {
            actionButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            actionButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Both click handlers use the context of the item view this holder was built with.
     */
    public Context getContext() {
        return itemView.getContext();
    }

}
