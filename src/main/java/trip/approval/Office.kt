package trip.approval

import com.pelratra.android.core.map.LatLng

/** A company office that the results maps show as a pin; without a position it is not shown. */
data class Office(
    val id: Int,
    val name: String,
    val position: LatLng?,
)
