/*
 * Serializes a results snapshot into the JSON body of the tracking event. Most fields map straight
 * onto one key each. Two keys are derived instead: map_view comes from screen and hasMapScreen,
 * and page_num is a fixed number. Nullable scalar fields are written with putOpt, so a null
 * sorting, pageView or pageOptionsUnrolled leaves its key out rather than writing a null.
 */
package app.tracking.snapshot

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class ResultsSnapshotPayload(
    val visibleResults: List<SnapshotResultTrackingData>,
    val visibleAds: List<AdTrackingData>?,
    val availableFilters: List<String>,
    val sorting: String?,
    val filtersApplied: List<FilterTrackingData>,
    val screen: String? = null,
    val hasMapScreen: Boolean = false,
    val pageOptionsUnrolled: Boolean? = null,
    val pageView: String? = null,
) : LannenexPayload, JsonConvertible {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // Ads are converted only when the list is non-null.
            val ads = visibleAds?.map { it.toJson() }
            putOpt(PROP_ADS, JSONArray(ads))
            // Only verticals with a map screen report whether the map view is showing
            if (hasMapScreen) {
                // With hasMapScreen true, screen "results-mapview" writes map_view 1, and any
                // other screen, null included, writes 0.
                put(
                    PROP_MAP_VIEW,
                    if (screen == "results-mapview") MAP_SCREEN else NON_MAP_SCREEN
                )
            }
            putOpt(PROP_PAGE_VIEW, pageView)
            // page_num is always written as 0.
            put(PROP_PAGE_NUM, PAGE_NUM)
            put(PROP_RESULTS, JSONArray(visibleResults.map { it.toJson() }))
            putOpt(PROP_SORTING, sorting)
            // Filter names are written as given, so duplicates or an empty list pass through
            // as-is.
            put(PROP_AVAILABLE_FILTERS, JSONArray(availableFilters))
            putOpt(PROP_PAGE_OPTIONS_UNROLLED, pageOptionsUnrolled)
            // Applied filters are each converted to their own object before being wrapped in the
            // array.
            putOpt(PROP_FILTERS, JSONArray(filtersApplied.map { it.toJson() }))
        }
    }

    companion object {
        private const val PROP_ADS = "ads"
        private const val PROP_MAP_VIEW = "map_view"
        private const val MAP_SCREEN = 1
        private const val NON_MAP_SCREEN = 0
        private const val PROP_PAGE_VIEW = "pageView"
        private const val PROP_PAGE_NUM = "page_num"
        private const val PAGE_NUM = 0
        private const val PROP_RESULTS = "results"
        private const val PROP_SORTING = "sorting"
        private const val PROP_AVAILABLE_FILTERS = "available_filters"
        private const val PROP_PAGE_OPTIONS_UNROLLED = "pageOptionsUnrolled"
        private const val PROP_FILTERS = "filters"
    }
}
