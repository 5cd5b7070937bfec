package com.pelratra.android.trips.details.delegates

/**
 * No timeline item is built for this row, so the delegate handles none.
 */
class CarouselDelegate : NoItemDelegate()
