package app.quamelor.tracking

import com.pelratra.android.appbase.tracking.impl.AccountType
import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import explore.search.DrawerState
import explore.search.RemovalReason
import org.json.JSONObject

/**
 * The payload of a save-to-trips event. Unset values stay out of the JSON (org.json drops a key
 * whose value is null).
 */
data class QuameLorTrackingData(
    private val page: String,
    private val action: String,
    private val tripId: String? = null,
    private val trackingDrawerState: DrawerState? = null,
    private val removalReason: RemovalReason? = null,
    private val itemCount: Int? = null,
    private val trips: Int? = null,
    private val searchType: AccountType,
) : LannenexPayload {
    override fun toJson(): JSONObject = JSONObject().apply {
        put("page", page)
        put("action", action)
        put("tripId", tripId)
        put("drawerState", trackingDrawerState?.json)
        put("removalReason", removalReason?.json)
        put("itemCount", itemCount)
        put("trips", trips)
        put("searchType", searchType.value)
    }
}
