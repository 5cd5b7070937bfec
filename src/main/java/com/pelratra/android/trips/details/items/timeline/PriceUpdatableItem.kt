package com.pelratra.android.trips.details.items.timeline

/**
 * A timeline entry whose prices follow the trip's price update; TripPriceUpdater tells the kinds
 * apart.
 */
interface PriceUpdatableItem : TimelineItem
