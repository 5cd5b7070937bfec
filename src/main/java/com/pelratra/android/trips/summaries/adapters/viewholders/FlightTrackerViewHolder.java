/*
 * Shows a tracked flight as a swipeable card. The constructor resolves the child views and keeps a
 * details callback. bindTo resets swipe state, fills the labels and status tint from the item,
 * installs a tap handler and picks the background image. The three getters give the content and
 * the two overlay views to the AnimatedOverlayViewHolder base class. The background comes either
 * from a Picasso request or from the item's drawable resource, depending on an AppConfiguration
 * check.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders;

import kotlin.Unit;

import app.image.transform.AdaptiveScrimTransformation;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.fullstory.FS;
import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem;
import com.squareup.picasso.Picasso;
import tracking.StatusTracker;
import locator.ServiceLocator;
import kotlin.jvm.functions.Function2;

public class FlightTrackerViewHolder extends AnimatedOverlayViewHolder implements Bindable<FlightTrackerItem> {

    private final TextView flightDirection;
    private final TextView shareLabel;
    private final TextView flightInfo;
    private final View flightInfoBackgroundView;
    private final View content;
    private final View removeOverlay;
    private final View shareOverlay;
    private final ImageView backgroundImage;

    private final Function2<View, String, Unit> openFlightTrackerDetailsCallback;

    public FlightTrackerViewHolder(View view, Function2<View, String, Unit> openFlightTrackerDetailsCallback) {
        super(view, true);
        this.flightDirection = view.findViewById(ViewIds.flightDirection);
        this.shareLabel = view.findViewById(ViewIds.shareLabel);
        this.flightInfo = view.findViewById(ViewIds.flightInfo);
        this.flightInfoBackgroundView = view.findViewById(ViewIds.flightInfoBackgroundView);
        this.content = view.findViewById(ViewIds.flightTrackerContainer);
        this.removeOverlay = view.findViewById(ViewIds.removeOverlay);
        this.shareOverlay = view.findViewById(ViewIds.shareOverlay);
        this.backgroundImage = view.findViewById(ViewIds.backgroundImage);
        this.openFlightTrackerDetailsCallback = openFlightTrackerDetailsCallback;
    }

    /**
     * When the AppConfiguration check is true, the item's resource is ignored. The placeholder is
     * loaded through Picasso with AdaptiveScrimTransformation(0.0F), and the same placeholder is
     * used if that load fails. Otherwise the item's resource id is applied directly.
     */
    private void setBackgroundImage(int backgroundImageResource) {
        if (ServiceLocator.get(AppConfiguration.class).isMomondo()) {
            Picasso.get()
                    .load(DrawableResources.trip_destination_placeholder)
                    .transform(new AdaptiveScrimTransformation(0.0F))
                    .error(DrawableResources.trip_destination_placeholder)
                    .into(backgroundImage);
        } else {
            FS.Resources_setImageResource(backgroundImage, backgroundImageResource);
        }
    }

    @Override
    public void bindTo(FlightTrackerItem item) {
        // Holders are reused, so a card left slid sideways or showing an overlay is put back to
        // its rest position before new data is shown.
        content.setTranslationX(0);
        removeOverlay.setVisibility(View.GONE);
        shareOverlay.setVisibility(View.GONE);

        FlightTrackerResponse flightStats = item.getFlightStats();
        flightDirection.setText(item.getDirectionLabel());
        shareLabel.setText(item.getShareLabel());
        flightInfo.setText(item.getFlightInfo());
        // getStatusColor is used as a colour value, not a resource id, because it goes straight
        // into ColorStateList.valueOf. TripSummaryViewHolder instead resolves an id through
        // ContextCompat.
        ColorStateList tint = ColorStateList.valueOf(item.getStatusColor());
        ViewCompat.setBackgroundTintList(flightInfoBackgroundView, tint);

        // The lambda captures this bind's flightStats, so a tap always refers to the most recently
        // bound item. The tracking call runs before the callback, which gets the tinted info view
        // and the string from generateEncodedString.
        itemView.setOnClickListener(v -> {
            StatusTracker.onViewFlightDetailsClicked();
            openFlightTrackerDetailsCallback.invoke(flightInfoBackgroundView, flightStats.generateEncodedString());
        });

        setBackgroundImage(item.getBackground());
    }

    @Override
    public View getContentView() {
        return content;
    }

    @Override
    public View getRemoveOverlayView() {
        return removeOverlay;
    }

    @Override
    public View getShareOverlayView() {
        return shareOverlay;
    }

}
