/*
 * Bundles an action tree with its screen or vertical id and a PriceAlertCommand dispatcher; the
 * completion callback and dynamic-unit data are optional and null by default.
 */
package com.pelratra.android.lorrazo.actions

import app.feed.DynamicUnitData
import dispatch.ActionDispatcher
import pricealert.PriceAlertCommand

data class UnitActionParam(val action : ActionWrapper,
                           val screenOrVerticalId:String,
                           val dispatcher:ActionDispatcher<PriceAlertCommand>,
                           val onFinished: (() -> Unit)? = null,
                           val dynamicUnitData: DynamicUnitData? = null)
