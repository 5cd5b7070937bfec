/*
 * Holds fixed composable lambdas for the provider list: two of them draw nothing, and one builds
 * sample provider rows and renders them with CarProviderList. previewLambda creates three base
 * CarProviderItemUiState values and derives seven more from them with copy. It then groups them
 * into three payment-type tabs, and the tab order list and the data map use the same PaymentType
 * keys.
 */
package com.pelratra.android.details.cars.providers.ui

import androidx.compose.runtime.Composable
import app.cars.CarProviderItemUiState
import app.cars.CarProvidersUiState
import app.cars.PaymentType
import app.cars.PriceType
import app.cars.ProvidersListData
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import androidx.compose.material3.TabPosition

/**
 * Each member is a val that is initialised once, when the object is first accessed, so every
 * caller gets the same lambda instance instead of a new one per call.
 */
object CarProvidersListSingletons {

    /**
     * A composable that emits nothing, so it can fill any content slot that takes no arguments.
     */
    val emptyLambda: @Composable () -> Unit = {}

    /**
     * Each copy keeps every field of its base except the ones it names. For example, index 4 is
     * copied from viewDealCta, so it stays "Non-refundable", "per day", "View deal" and Action,
     * but gets price $14 and PriceType.MOBILE_RATE. Each index equals the item's position in
     * providers. In ALL and PREPAY the rolled list is a prefix of the unrolled list. In
     * PAY_AT_PICKUP the rolled items 9, 8, 7 are the unrolled tail in reverse, and only that tab
     * has isUnrollable false. Each minPrice is a fixed string, not computed from the items, and
     * the trailing lambda passed to CarProviderList is empty.
     */
    val previewLambda: @Composable () -> Unit = {
        val defaultBookCta = CarProviderItemUiState(
            index = 0,
            providerName = "Northwind",
            featureLabel = "Free cancellation",
            price = "$223",
            priceType = PriceType.DEFAULT,
            pricingModelLabel = "Total",
            buttonLabel = "Book",
            buttonVariant = BrivelioButtonStyle.Solid.Progress,
        )
        val viewDealCta = CarProviderItemUiState(
            index = 1,
            providerName = "Northwind",
            featureLabel = "Non-refundable",
            price = "$12",
            priceType = PriceType.CHEAPEST,
            pricingModelLabel = "per day",
            buttonLabel = "View deal",
            buttonVariant = BrivelioButtonStyle.Solid.Action,
        )
        val mobileDeal = CarProviderItemUiState(
            index = 2,
            providerName = "Northwind",
            featureLabel = "Free cancellation",
            price = "$34",
            priceType = PriceType.MOBILE_RATE,
            pricingModelLabel = "Mobile deal",
            buttonLabel = "Book",
            buttonVariant = BrivelioButtonStyle.Solid.Progress,
        )
        val providers = listOf(
            defaultBookCta,
            viewDealCta,
            mobileDeal,
            defaultBookCta.copy(index = 3, providerName = "Contoso", price = "$15"),
            viewDealCta.copy(index = 4, providerName = "Fabrikam", price = "$14", priceType = PriceType.MOBILE_RATE),
            viewDealCta.copy(index = 5, providerName = "Fabrikam", price = "$14"),
            viewDealCta.copy(index = 6, providerName = "Contoso", price = "$15"),
            defaultBookCta.copy(index = 7, providerName = "Fabrikam", price = "$14"),
            defaultBookCta.copy(index = 8, providerName = "Fabrikam", price = "$14"),
            defaultBookCta.copy(index = 9, providerName = "Contoso", price = "$15"),
        )
        CarProviderList(
            uiState = CarProvidersUiState(
                tabIdOrder = listOf(PaymentType.ALL, PaymentType.PREPAY, PaymentType.PAY_AT_PICKUP),
                tabDataMap = mapOf(
                    PaymentType.ALL to ProvidersListData(
                        rolledProviderItems = listOf(
                            providers[1], providers[2], providers[3], providers[4],
                            providers[5], providers[6], providers[7], providers[8],
                        ),
                        unrolledProviderItems = listOf(
                            providers[1], providers[2], providers[3], providers[4],
                            providers[5], providers[6], providers[7], providers[8], providers[9],
                        ),
                        isUnrollable = true,
                        minPrice = "$192",
                    ),
                    PaymentType.PREPAY to ProvidersListData(
                        rolledProviderItems = listOf(providers[1], providers[2], providers[3]),
                        unrolledProviderItems = listOf(
                            providers[1], providers[2], providers[3], providers[4],
                            providers[5], providers[6], providers[7], providers[8], providers[9],
                        ),
                        isUnrollable = true,
                        minPrice = "$192",
                    ),
                    PaymentType.PAY_AT_PICKUP to ProvidersListData(
                        rolledProviderItems = listOf(providers[9], providers[8], providers[7]),
                        unrolledProviderItems = listOf(
                            providers[5], providers[3], providers[6],
                            providers[7], providers[8], providers[9],
                        ),
                        isUnrollable = false,
                        minPrice = "$209",
                    ),
                ),
            ),
        ) {
        }
    }

    /**
     * Accepts a list of TabPosition values, ignores it and draws nothing.
     */
    val sectionLambda: @Composable (List<TabPosition>) -> Unit = {}
}
