package com.pelratra.android.pricealerts.frontdoor

import app.search.location.LinkAction
import com.pelratra.android.lorrazo.actions.executor.DelegatingActionExecutor

/**
 * Action for creating car price alerts.
 */
class CreateCarPriceAlertAction(
    override val executor: CreatePriceAlertActionExecutor,
) : DelegatingActionExecutor(LinkAction.CREATE_EXACT_CAR_PRICE_ALERT)
