/*
 * Declares the currency state contract: a StateFlow that always holds a current currency, a stream
 * of update events, synchronous accessors for the selection, and suspend operations to load, list,
 * choose by country and set a currency.
 */
package com.pelratra.android.preferences.currency

import app.currency.item.CurrencyItem
import com.pelratra.android.preferences.currency.model.SimpleCurrency
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface CurrencyRepository {

    val currencyFlow: StateFlow<SimpleCurrency>
    /**
     * Events are typed Any, so collectors can rely only on an event arriving.
     */
    val currencyUpdateEventFlow: SharedFlow<Any>
    val selectedCurrency: SimpleCurrency
    val selectedCurrencyCode: String

    suspend fun fetchLastSelectedCurrency()
    suspend fun getCurrencyList(): List<CurrencyItem>
    suspend fun selectCurrencyFromCountryCode(countryCode: String)
    suspend fun setCurrency(currency: SimpleCurrency)
}
