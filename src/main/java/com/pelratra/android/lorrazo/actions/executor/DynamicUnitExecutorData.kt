/*
 * Holds what an executor needs for one link action: the action and a dispatcher, success and
 * failure callbacks, an optional finish callback and optional unit data.
 */
package com.pelratra.android.lorrazo.actions.executor

import app.feed.DynamicUnitData
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import dispatch.ActionDispatcher
import pricealert.PriceAlertCommand

data class DynamicUnitExecutorData(
    val dispatcher: ActionDispatcher<PriceAlertCommand>,
    val action: OpenLinkAction,
    val onSuccess: () -> Unit,
    val onFailed: () -> Unit,
    val onFinished: (() -> Unit)?,
    val dynamicUnitData: DynamicUnitData?
)
