/*
 * Adapts an alert action message into a list-item view model. The secondary constructor styles the
 * message text, picks the tap-or-click action and copies the header's label, title and description
 * from the unit data. The layout is bound through the viewModel variable, and a tap hands the
 * stored action to the dispatcher.
 */
package com.pelratra.android.lorrazo.viewmodels

import alert.ActionMessage
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import app.feed.DynamicUnitData
import app.feed.StyleResolver
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.actions.ActionWrapper
import org.koin.core.component.KoinComponent
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData

class ActionMessageViewModel(
    override val data: DynamicUnitData,
    val message: CharSequence?,
    private val action: ActionWrapper?,
    private val dispatcher: DynamicUnitActionHandler,
    override val label: String?,
    override val title: String?,
    override val description: String?
) : UnitViewModel2, UnitViewModel, KoinComponent {

    /**
     * A text view given this method lets links inside the styled message respond to taps.
     */
    val movementMethod: MovementMethod = LinkMovementMethod.getInstance()

    /**
     * A null message, or a null anywhere along the header chain, leaves the matching property null
     * instead of failing.
     */
    constructor(data: DynamicUnitData, actionMessage: ActionMessage, dispatcher: DynamicUnitActionHandler) : this(
        data,
        actionMessage.message?.let { StyleResolver.getStyled(it) },
        actionMessage.actions?.tapOrClick,
        dispatcher,
        data.unit?.header?.content?.label,
        data.unit?.header?.content?.title,
        data.unit?.header?.content?.description
    )

    override val bindingGenerator: AdapterItem.BindingGenerator get() {
        return AdapterItem.BindingGenerator(R.layout.unit_action_message, BR.viewModel)
    }

    /**
     * Does nothing when no tap-or-click action was supplied. Otherwise each call wraps the action
     * in new handler data and passes it to the dispatcher.
     */
    fun onClick() {
        action?.let {
            val actionData = HandleDynamicUnitActionData(it)
            dispatcher.executeAction(actionData)
        }
    }

}
