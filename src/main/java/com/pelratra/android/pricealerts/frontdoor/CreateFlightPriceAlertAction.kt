package com.pelratra.android.pricealerts.frontdoor

import app.search.location.LinkAction
import com.pelratra.android.lorrazo.actions.executor.DelegatingActionExecutor

/**
 * Action for creating flight price alerts.
 */
class CreateFlightPriceAlertAction(
    override val executor: CreatePriceAlertActionExecutor,
) : DelegatingActionExecutor(LinkAction.CREATE_EXACT_FLIGHT_PRICE_ALERT)
