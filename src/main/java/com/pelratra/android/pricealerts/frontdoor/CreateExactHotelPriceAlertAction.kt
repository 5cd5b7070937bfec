/*
 * Binds the create-exact-hotel-price-alert link action to the injected
 * CreatePriceAlertActionExecutor through DelegatingActionExecutor.
 */
package com.pelratra.android.pricealerts.frontdoor

import app.search.location.LinkAction
import com.pelratra.android.lorrazo.actions.executor.DelegatingActionExecutor

class CreateExactHotelPriceAlertAction(override val executor: CreatePriceAlertActionExecutor) :
    DelegatingActionExecutor(LinkAction.CREATE_EXACT_HOTEL_PRICE_ALERT)
