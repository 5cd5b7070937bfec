package com.pelratra.android.details.cars.providers.ui

import androidx.compose.runtime.Composable
import app.cars.CarProviderItemUiState
import app.cars.CarProvidersUiState
import app.cars.PaymentType
import app.cars.PriceType
import app.cars.ProvidersListData
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import S.o1_2

/**
 * Shared composable lambdas for the provider list. Each property is created once per process, so
 * every caller gets the same lambda instance rather than a new one on each recomposition.
 */
object CarProvidersListSingletons {

    /**
     * No-op composable for slots that must take content but should show nothing.
     */
    val emptyLambda: @Composable () -> Unit = {}

    /**
     * Sample provider list for previews. It builds ten entries with ids 0 to 9, and the map below
     * picks them by index. ALL shows indices 1 to 8 (8 items) and expands to 1 to 9 (9 items).
     * PREPAY shows 3 of the same 9. PAY_AT_PICKUP shows 9, 8, 7 in reverse order and expands to 6
     * items. Each copy gets a new id, so entries stay distinct even where name and price repeat.
     */
    val previewLambda: @Composable () -> Unit = {
        val defaultBookCta = CarProviderItemUiState(
            id = 0,
            name = "Northwind",
            previewText = "Free cancellation",
            price = "$223",
            priceType = PriceType.DEFAULT,
            priceLabel = "Total",
            ctaText = "Book",
            ctaStyle = BrivelioButtonStyle.Solid.progress,
        )
        val viewDealCta = CarProviderItemUiState(
            id = 1,
            name = "Northwind",
            previewText = "Non-refundable",
            price = "$12",
            priceType = PriceType.CHEAPEST,
            priceLabel = "per day",
            ctaText = "View deal",
            ctaStyle = BrivelioButtonStyle.Solid.action,
        )
        val mobileDeal = CarProviderItemUiState(
            id = 2,
            name = "Northwind",
            previewText = "Free cancellation",
            price = "$34",
            priceType = PriceType.MOBILE_RATE,
            priceLabel = "Mobile deal",
            ctaText = "Book",
            ctaStyle = BrivelioButtonStyle.Solid.progress,
        )
        val providers = listOf(
            defaultBookCta,
            viewDealCta,
            mobileDeal,
            defaultBookCta.copy(id = 3, name = "Contoso", price = "$15"),
            viewDealCta.copy(id = 4, name = "Fabrikam", price = "$14", priceType = PriceType.MOBILE_RATE),
            viewDealCta.copy(id = 5, name = "Fabrikam", price = "$14"),
            viewDealCta.copy(id = 6, name = "Contoso", price = "$15"),
            defaultBookCta.copy(id = 7, name = "Fabrikam", price = "$14"),
            defaultBookCta.copy(id = 8, name = "Fabrikam", price = "$14"),
            defaultBookCta.copy(id = 9, name = "Contoso", price = "$15"),
        )
        CarProviderList(
            state = CarProvidersUiState(
                appliedPayAtPickupFilters = listOf(PaymentType.ALL, PaymentType.PREPAY, PaymentType.PAY_AT_PICKUP),
                providersByPayAtPickup = mapOf(
                    PaymentType.ALL to ProvidersListData(
                        providers = listOf(
                            providers[1], providers[2], providers[3], providers[4],
                            providers[5], providers[6], providers[7], providers[8],
                        ),
                        extendedProviders = listOf(
                            providers[1], providers[2], providers[3], providers[4],
                            providers[5], providers[6], providers[7], providers[8], providers[9],
                        ),
                        hasPrepayOptions = true,
                        prepayLabel = "$192",
                    ),
                    PaymentType.PREPAY to ProvidersListData(
                        providers = listOf(providers[1], providers[2], providers[3]),
                        extendedProviders = listOf(
                            providers[1], providers[2], providers[3], providers[4],
                            providers[5], providers[6], providers[7], providers[8], providers[9],
                        ),
                        hasPrepayOptions = true,
                        prepayLabel = "$192",
                    ),
                    PaymentType.PAY_AT_PICKUP to ProvidersListData(
                        providers = listOf(providers[9], providers[8], providers[7]),
                        extendedProviders = listOf(
                            providers[5], providers[3], providers[6],
                            providers[7], providers[8], providers[9],
                        ),
                        hasPrepayOptions = false,
                        prepayLabel = "$209",
                    ),
                ),
            ),
        ) {
        }
    }

    /**
     * Accepts the section list but ignores it and draws nothing.
     */
    val sectionLambda: @Composable (List<o1_2>) -> Unit = {}
}
