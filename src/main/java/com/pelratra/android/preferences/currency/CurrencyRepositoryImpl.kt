/*
 * Keeps the user's selected currency consistent across local storage, an in-memory state flow and
 * a remote endpoint. The starting value comes from storage, or from a per-brand default when
 * storage is empty. Observers read currencyFlow for the value, and currencyUpdateEventFlow for a
 * bare signal that fires on some changes but not on country-code selection or on first adoption of
 * the server value. A feature flag picks which of two remote services reads and writes the choice.
 * Most network failures are logged and swallowed; getCurrencyList lets them propagate.
 */
package com.pelratra.android.preferences.currency

import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.currency.model.SimpleCurrency
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import app.currency.item.CurrencyItem
import currency.CurrencyListResponse
import currency2.CurrencyStore
import currency3.CurrencyChangeRequest
import currency3.CurrencyListApi
import currency3.CurrencyService
import currency3.IrisCurrencyApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import java.util.Currency
import java.util.Locale

internal class CurrencyRepositoryImpl(
    private val storage: CurrencyStore,
    private val buildConfigHelper: AppConfiguration,
    private val currencyRetrofitService: CurrencyService,
    private val irisCurrencyRetrofitService: IrisCurrencyApi,
    private val currencyListRetrofitService: CurrencyListApi,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appConfig: AppFeatureConfig,
    private val loginController: LoginController
) : CurrencyRepository {

    companion object {
        private const val CURRENCY_CODE_US_DOLLAR = "USD"
        private const val CURRENCY_CODE_EURO = "EUR"
        private const val CURRENCY_CODE_BRAZILIAN_REAL = "BRL"
        private const val CURRENCY_CODE_BRITISH_POUND = "GBP"
    }

    /**
     * Storage is read once, at construction; later changes reach both storage and this state only
     * through the methods below.
     */
    private val currentState: MutableStateFlow<SimpleCurrency> = MutableStateFlow(
        storage.selectedCurrency ?: getDefaultCurrencyForBrand()
    )

    /**
     * No replay and a one-slot buffer that drops the oldest entry, so tryEmit never fails;
     * collectors not subscribed at emit time miss the signal.
     */
    private val currencyUpdateEvents: MutableSharedFlow<Any> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
    override val currencyFlow: StateFlow<SimpleCurrency> = currentState.asStateFlow()
    override val currencyUpdateEventFlow: SharedFlow<Any> = currencyUpdateEvents.asSharedFlow()

    /**
     * Returns null when the response carries no code, and throws on network errors, so callers
     * must catch.
     */
    private suspend fun fetchCurrencyCode(): String? {
        return if (appConfig.Feature_Iris_Currency()) {
            irisCurrencyRetrofitService.fetchCurrency().await().currencyCode
        } else {
            currencyRetrofitService.fetchCurrency().await().currencyCode
        }
    }

    /**
     * The first matching flag wins, so a build with both isMundi and isCheckfelix set gets BRL.
     */
    private fun getDefaultCurrencyCodeForBrand(): String {
        return when {
            buildConfigHelper.isMundi -> CURRENCY_CODE_BRAZILIAN_REAL
            buildConfigHelper.isCheckfelix -> CURRENCY_CODE_EURO
            buildConfigHelper.isSwoodoo -> CURRENCY_CODE_EURO
            buildConfigHelper.isHotelscombined -> CURRENCY_CODE_BRITISH_POUND
            else -> CURRENCY_CODE_US_DOLLAR
        }
    }

    /**
     * The symbol depends on the device's default locale, so the same code can show different
     * symbols on different devices.
     */
    private fun getDefaultCurrencyForBrand(): SimpleCurrency {
        val code = getDefaultCurrencyCodeForBrand()
        val currency = Currency.getInstance(code)
        return SimpleCurrency(code, currency.getSymbol(Locale.getDefault()))
    }

    private fun newEvent(event: MutableSharedFlow<Any>) {
        event.tryEmit(Unit)
    }

    /**
     * Local state changes before the network call, and a failed call is only logged, so the local
     * choice is not rolled back. isNewServer set to true suppresses the update event.
     */
    private suspend fun updateSelectedCurrency(selected: SimpleCurrency, isNewServer : Boolean) {
        storage.selectedCurrency = selected
        currentState.value = selected
        if (!isNewServer) {
            newEvent(currencyUpdateEvents)
        }

        suspendRunCatching {
            if (appConfig.Feature_Iris_Currency()) {
                val signedIn = loginController.isUserSignedIn()
                irisCurrencyRetrofitService.updateCurrency(
                    CurrencyChangeRequest(selected.code, signedIn)
                ).await()
            } else {
                currencyRetrofitService.updateCurrency(selected.code).ignoreElement().await()
            }
        }.onFailure { Logger.error(message = "Failed to submit last selected currency", throwable = it) }
    }

    /**
     * Reads the in-memory state, not storage, so it reflects the latest emit even before any write
     * completes.
     */
    override val selectedCurrency: SimpleCurrency
        get() = currentState.value

    override val selectedCurrencyCode: String
        get() = currentState.value.code

    /**
     * Reconciles the server's stored choice with the local one and ends silently if the server
     * value can't be obtained.
     */
    override suspend fun fetchLastSelectedCurrency() {
        withContext(coroutineDispatchers.io) {
            // Currency.getInstance throws for an unknown code, which is caught here and makes the
            // method return without changes.
            val serverSelectedCurrency = suspendRunCatching {
                fetchCurrencyCode()?.let { code ->
                    Currency.getInstance(code)?.let { currency ->
                        SimpleCurrency(currency.currencyCode, currency.symbol)
                    }
                }
            }.onFailure {
                Logger.error(message = "Last selected currency fetching failure", throwable = it)
            }.getOrNull() ?: return@withContext

            val localSelectedCurrency = storage.selectedCurrency
            // Equal codes need no work. A null local value never equals a code, so it falls
            // through.
            if (serverSelectedCurrency.code == localSelectedCurrency?.code) return@withContext

            // With no local choice, the server value is adopted without an update event and
            // without writing it back to the server.
            if (localSelectedCurrency == null) {
                storage.selectedCurrency = serverSelectedCurrency
                currentState.emit(serverSelectedCurrency)
            } else {
                // A differing local choice is replaced by the server one, which also emits the
                // event and sends the code back to the server.
                updateSelectedCurrency(serverSelectedCurrency, false)
            }
        }
    }

    /**
     * Unlike the other methods, a failed fetch here throws to the caller.
     */
    override suspend fun getCurrencyList(): List<CurrencyItem> {
        return withContext(coroutineDispatchers.io) {
            val listResponse = currencyListRetrofitService.getCurrencies().await()
            val topCurrencies = listResponse.topCurrencies
            val topCurrenciesCodes = topCurrencies.map { it.code }.toSet()
            val allCurrenciesCodes = listResponse.allCurrencies.map { it.code }.toSet()

            // Top codes absent from the full list are appended at the end. For example, with all =
            // [EUR, USD] and top = [USD, GBP], the result is EUR, USD, GBP, with USD and GBP
            // marked isTop.
            val topCurrenciesNotInAllCurrencies = topCurrenciesCodes - allCurrenciesCodes
            val updatedCurrenciesList = if (topCurrenciesNotInAllCurrencies.isEmpty()) {
                listResponse.allCurrencies
            } else {
                listResponse.allCurrencies + topCurrencies.filter { topCurrenciesNotInAllCurrencies.contains(it.code) }
            }

            updatedCurrenciesList
            .map { entry ->
                CurrencyItem(
                        currency = SimpleCurrency(entry.code, entry.symbol),
                        name = entry.name,
                        isTop = topCurrenciesCodes.contains(entry.code),
                        countryCodes = entry.countryCodes.map { it.uppercase() }.toSet()
                    )
                }
            }
        }

    /**
     * A failed fetch yields an empty response, so no entry matches and the selection stays
     * unchanged.
     */
    override suspend fun selectCurrencyFromCountryCode(countryCode: String) {
        withContext(coroutineDispatchers.io) {
            val code = countryCode.lowercase()
            val previousCurrencyCode = storage.selectedCurrency?.code
            val listResponse = suspendRunCatching {
                currencyListRetrofitService.getCurrencies().await()
            }.onFailure {
                Logger.error(message = "Currency list fetch failure", throwable = it)
            }.getOrNull() ?: CurrencyListResponse()
            // First look at the all currencies list, and if there is no match fallback to top currencies
            val currency = (listResponse.allCurrencies.find { entry ->
                entry.countryCodes.any { it.equals(code, ignoreCase = true) }
            } ?: listResponse.topCurrencies.find { entry ->
                entry.countryCodes.any { it.equals(code, ignoreCase = true) }
            })?.takeIf { it.code != previousCurrencyCode }
            // Passing true skips the update event, and takeIf above skips the call when the match
            // equals the stored code.
            currency?.let { updateSelectedCurrency(SimpleCurrency(it.code, it.symbol), true) }
        }
    }

    /**
     * Runs on the io dispatcher and emits the update event after the local state changes.
     */
    override suspend fun setCurrency(currency: SimpleCurrency) {
        withContext(coroutineDispatchers.io) {
            updateSelectedCurrency(currency, false)
        }
    }
}
