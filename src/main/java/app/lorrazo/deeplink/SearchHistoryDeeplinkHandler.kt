/*
 * Opens the account history screen when an open-link action carries the SEARCH_HISTORY link
 * action, reporting success or failure to the DynamicUnitAction.
 */
package app.lorrazo.deeplink

import android.content.Context
import android.content.Intent
import app.search.location.LinkAction
import com.pelratra.android.account.history.AccountHistoryActivity
import com.pelratra.android.lorrazo.actions.DynamicUnitAction
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import com.pelratra.android.lorrazo.actions.UnitAction

class SearchHistoryDeeplinkHandler : DeeplinkActionHandler {

    override fun canHandle(action: UnitAction): Boolean {
        if (action is OpenLinkAction) {
            return action.link?.linkAction == LinkAction.SEARCH_HISTORY
        }
        return false
    }

    override fun handle(actionContext: DynamicUnitAction, context: Context) {
        when (actionContext.action.action) {
            is OpenLinkAction -> {
                // No link parameters are read. Any OpenLinkAction reaching handle opens
                // AccountHistoryActivity, whichever link action it carries.
                context.startActivity(
                    Intent(context, AccountHistoryActivity::class.java)
                )
                actionContext.onSuccess()
            }
            else -> actionContext.onFailed()
        }
    }
}
