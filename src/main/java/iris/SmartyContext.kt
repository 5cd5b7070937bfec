package iris

import com.google.gson.annotations.SerializedName
import search.results2.PageSource

/**
 * The page a search starts from, sent with the start parameters.
 */
enum class SmartyContext {
    @SerializedName("FRONT_DOOR")
    FRONT_DOOR,

    @SerializedName("RESULTS")
    RESULTS_PAGE,

    @SerializedName("DETAILS")
    DETAILS_PAGE;

    companion object {
        /**
         * A request that names no page comes from the front door.
         */
        fun from(pageSource: PageSource?): SmartyContext = when (pageSource) {
            PageSource.RESULTS_PAGE -> RESULTS_PAGE
            PageSource.FRONT_DOOR, null -> FRONT_DOOR
        }
    }
}
