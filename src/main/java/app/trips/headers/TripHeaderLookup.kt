package app.trips.headers

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter
import trip.header.TripHeaderData
import trip.header.TripHeaderProvider

object TripHeaderLookup {

    /**
     * Returns the trip header data of the item at the given position, or null if the position is
     * out of range or the item there does not provide header data.
     */
    @JvmStatic
    fun getHeaderData(parent: RecyclerView?, position: Int): TripHeaderData? {
        val savedTripsAdapter = getTripSummaryAdapter(parent)
        if (savedTripsAdapter == null) {
            return null
        }
        return getHeaderObject(savedTripsAdapter, position)?.getTripHeaderData()
    }

    @JvmStatic
    fun getHeaderTitle(parent: RecyclerView?, position: Int): String? {
        return getHeaderData(parent, position)?.title
    }

    private fun getHeaderObject(savedTripsAdapter: TripSummaryAdapter, position: Int): TripHeaderProvider? {
        // Rejects negative positions and position == itemCount before getItem is called.
        if ((position < 0) || (savedTripsAdapter.itemCount <= position)) return null

        savedTripsAdapter.getItem(position).let {
            // Items that do not implement TripHeaderProvider have no header.
            if (it is TripHeaderProvider) return it
        }

        return null
    }

    private fun getTripSummaryAdapter(parent: RecyclerView?): TripSummaryAdapter? {
        // Null when parent is null, it has no adapter, or the adapter is of another type.
        return parent?.adapter as? TripSummaryAdapter
    }

}
