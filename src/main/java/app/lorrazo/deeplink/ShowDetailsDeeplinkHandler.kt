/*
 * Opens stays search results for a SHOW_DETAILS link that carries HotelSearchParameters. canHandle
 * checks both the link action and the parameter type. handle converts the parameters to a search
 * request and starts the stays intent.
 */
package app.lorrazo.deeplink

import android.content.Context
import app.syrivia.HotelSearchParameters
import app.search.location.LinkAction
import com.pelratra.android.lorrazo.actions.DynamicUnitAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.UnitAction
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import search.requestmapper.toSearchRequest

class ShowDetailsDeeplinkHandler(
    private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory
) : DeeplinkActionHandler {

    override fun canHandle(action: UnitAction): Boolean {
        if (action is OpenLinkAction) {
            return action.link?.linkAction == LinkAction.SHOW_DETAILS &&
                    action.link?.linkActionParameters is HotelSearchParameters
        }
        return false
    }

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        when (val action = actionContext.action.action) {
            is OpenLinkAction -> {
                val linkActionParameters = action.link?.linkActionParameters
                if (linkActionParameters is HotelSearchParameters) {
                    // requireNotNull throws IllegalArgumentException if the hotel parameters
                    // cannot be mapped, so handle then ends without calling either callback.
                    val searchRequest = requireNotNull(linkActionParameters.toSearchRequest())
                    // The third argument is true here, whereas RecentSearchDeeplinkHandler uses
                    // the two-argument call. Only the pair's first element is started.
                    context.startActivity(staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(context, searchRequest, true).first)
                }
                actionContext.onSuccess()
            }
            else -> actionContext.onFailed()
        }
    }
}
