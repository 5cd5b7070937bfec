/*
 * Holds the ready-to-display values of one trip card, which are its name, dates, image, optional
 * flight warning and business badge flag, together with the click callback. It also gives the
 * adapter the layout to inflate for the card.
 */
package com.pelratra.android.frontdoor.trips

import android.graphics.drawable.Drawable
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.trips.models.summaries.TripSummary

class FrontDoorTripItem(val tripSummary: TripSummary, val tripName: String, val tripDates: String,
                        val tripImageUrl: String?, val tripWarning: String?, val warningTextColorResId: Int?,
                        val waringBackgroundDrawableId: Drawable?, val businessTripBadgeVisible: Boolean,
                        val tripWarningsVisible: Boolean,
                        val errorImageRes: Int = AppResources.DrawableResources.trip_destination_placeholder,
                        val onItemClicked: () -> Unit): AdapterItem {
    /**
     * A new generator is created on every read, pairing the trip card layout with a fixed id.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.front_door_trips_adapter_item, 56)
}
