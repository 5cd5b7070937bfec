package timelinedelegates

import com.pelratra.android.trips.details.delegates.NoItemDelegate

/**
 * No timeline item is built for this row, so the delegate handles none.
 */
class TripCardDelegate : NoItemDelegate()
