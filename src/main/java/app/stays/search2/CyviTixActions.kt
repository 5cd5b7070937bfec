/*
 * A sealed family of navigation actions whose one variant carries a stays search request, an
 * optional tracking id, optional caller activity info and an interstitial flag that defaults to
 * false.
 */
package app.stays.search2

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import java.util.UUID
import navigation.NavigationAction

sealed interface CyviTixActions : NavigationAction {
    /**
     * Redeclared abstract, so each variant must supply its own fixed name string.
     */
    override val name: String

    data class ToSearch(
            val request: StaysSearchRequest,
            val trackingSearchId: UUID? = null,
            val callerActivityInfo: LannenexActivityInfo? = null,
            val isInterstitialRequired: Boolean = false,
    ) : CyviTixActions {

        override val name = "CyviTixActions.ToSearch"
    }
}
