/*
 * Marks BaseActionHandler implementations that serve link actions, so the DI module can bind them
 * to this type and collect them as a group.
 */
package app.lorrazo.deeplink

import android.content.Context
import com.pelratra.android.lorrazo.actions.BaseActionHandler
import com.pelratra.android.lorrazo.actions.DynamicUnitAction
import com.pelratra.android.lorrazo.actions.UnitAction

interface DeeplinkActionHandler : BaseActionHandler {

    override fun canHandle(action: UnitAction): Boolean

    override fun handle(actionContext: DynamicUnitAction, context: Context)
}
