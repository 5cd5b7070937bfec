/*
 * Bundles an action with the dispatcher and callbacks used to run it; the finish callback and unit
 * data are optional and default to null.
 */
package com.pelratra.android.lorrazo.actions

import dispatch.ActionDispatcher
import app.feed.DynamicUnitData
import pricealert.PriceAlertCommand

data class DynamicUnitAction(
    val action: ActionWrapper,
    val dispatcher: ActionDispatcher<PriceAlertCommand>,
    val onSuccess: () -> Unit,
    val onFailed: () -> Unit,
    val onFinished: (() -> Unit)? = null,
    val dynamicUnitData: DynamicUnitData? = null,
)
