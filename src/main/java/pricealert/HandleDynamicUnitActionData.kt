/*
 * Pairs a wrapped action with an optional completion callback, which is null by default.
 */
package pricealert

import com.pelratra.android.lorrazo.actions.ActionWrapper
import com.pelratra.android.lorrazo.actions.UnitAction

data class HandleDynamicUnitActionData(
    val action: ActionWrapper,
    val onFinished: (() -> Unit)? = null
) {
    /**
     * Lets callers pass a bare UnitAction, which is wrapped here.
     */
    constructor(action: UnitAction, onFinished: (() -> Unit)? = null) : this(
        ActionWrapper(action), onFinished
    )
}
