/*
 * Builds the tabbed provider-list UI state from a search's provider display data and its provider
 * list. create walks each payment-option tab and resolves that tab's rolled and unrolled index
 * lists against the provider list through mapProviders. It also formats each tab's minimum prices.
 * Row text comes from string resources through i18NUtils. Price and label choice each read the
 * price display option from applicationSettings as they run.
 */
package app.cars

import app.settings.ApplicationSettings
import cars.R
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.network.ProviderDisplayData
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.currency.PriceFormatter
import java.math.BigDecimal

class CarProvidersUiStateMapper(
    private val i18NUtils: I18NUtils,
    private val applicationSettings: ApplicationSettings,
    private val priceFormatter: PriceFormatter,
) {

    fun create(
        providerDisplayData: ProviderDisplayData,
        providers: List<CarResultProvider>,
    ): CarProvidersUiState {
        // Tab minimum prices use the first provider's currency code; with an empty providers list
        // that code is null and formatPrice turns it into an empty string.
        val providerTabs = providerDisplayData.tabDataMap
            .map { (paymentOption, tabData) ->
                paymentOption.toProvidersTab() to ProvidersListData(
                    rolledProviderItems = mapProviders(
                        indices = tabData.rolledProviderIndices,
                        providers = providers,
                    ),
                    unrolledProviderItems = mapProviders(
                        indices = tabData.unrolledProviderIndices,
                        providers = providers,
                    ),
                    isUnrollable = tabData.isUnrollable,
                    minPrice = formatPrice(tabData.minPrice, providers.firstOrNull()?.currencyCode),
                    minUnrolledOnlyPrice = tabData.minUnrolledOnlyPrice?.let {
                        // A null minUnrolledOnlyPrice yields an empty string, not a formatted
                        // zero.
                        formatPrice(it, providers.firstOrNull()?.currencyCode)
                    } ?: "",
                )
            }
            .toMap()

        // selectedTab and expandedTabs keep their defaults, so a fresh state selects tab 0 and
        // holds no expansion entries.
        return CarProvidersUiState(
            tabDataMap = providerTabs,
            tabIdOrder = providerDisplayData.tabIdOrder.map { it.toProvidersTab() },
        )
    }

    private fun mapProviders(
        indices: List<Int>,
        providers: List<CarResultProvider>,
    ): List<CarProviderItemUiState> {
        // Indices are positions in providers; rows follow the order of indices, a repeated index
        // yields a repeated row, and an index outside the list throws IndexOutOfBoundsException.
        return indices.map { index ->
            val provider: CarResultProvider = providers[index]
            CarProviderItemUiState(
                index = index,
                providerName = provider.name.orEmpty(),
                featureLabel = if (provider.isFreeCancellation) {
                    i18NUtils.getString(R.string.FREE_CANCELLATION_SENTENCE_CASE)
                } else {
                    i18NUtils.getString(R.string.NON_REFUNDABLE_SENTENCE_CASE)
                },
                price = getPrice(provider),
                priceType = mapPriceType(provider),
                pricingModelLabel = getPriceLabel(provider),
                buttonLabel = i18NUtils.getString(
                    if (provider.isWhisky) {
                        // Providers with isWhisky get the book label; all others get the view-deal
                        // label.
                        R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_BOOK_BUTTON_LABEL
                    } else {
                        R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_VIEW_DEAL_BUTTON_LABEL
                    },
                ),
                buttonVariant = BrivelioButtonStyle.Solid.Progress,
            )
        }
    }

    private fun getPriceLabel(
        provider: CarResultProvider,
    ): String {
        val selectedPriceModel = applicationSettings.selectedCarsPriceOption
        // valueOf throws IllegalArgumentException unless the stored option exactly matches a
        // CarPriceDisplayMode constant name.
        val selectedPriceMode = CarPriceDisplayMode.valueOf(selectedPriceModel)
        // Mobile rate is checked first, so a mobile-rate provider shows the mobile-deal label even
        // in DAILY_TAXES mode; otherwise only DAILY_TAXES gives per day and every other mode gives
        // total.
        val priceLabelRes = when {
            provider.isMobileRate -> R.string.CAR_HIGHLIGHTED_PROVIDER_PRICE_MODEL_LABEL_MOBILE_DEAL
            selectedPriceMode == CarPriceDisplayMode.DAILY_TAXES -> R.string.CAR_HIGHLIGHTED_PROVIDER_PRICE_MODEL_LABEL_PER_DAY
            else -> R.string.CAR_HIGHLIGHTED_PROVIDER_PRICE_MODEL_LABEL_TOTAL
        }

        return i18NUtils.getString(priceLabelRes)
    }

    private fun getPrice(provider: CarResultProvider): String {
        val selectedPriceModel = applicationSettings.selectedCarsPriceOption
        val selectedPriceMode = CarPriceDisplayMode.valueOf(selectedPriceModel)
        // Matches getPriceLabel's mode test: DAILY_TAXES shows dayPrice next to the per-day label,
        // and any other mode shows totalPrice next to the total label.
        return if (selectedPriceMode == CarPriceDisplayMode.DAILY_TAXES) {
            priceFormatter.formatPriceRounded(provider.dayPrice, provider.currencyCode)
        } else {
            priceFormatter.formatPriceRounded(provider.totalPrice, provider.currencyCode)
        }
    }

    /**
     * Tab minimum prices arrive as Int, so 42 becomes BigDecimal 42 before rounded formatting.
     */
    private fun formatPrice(price: Int, currencyCode: String?): String {
        return priceFormatter.formatPriceRounded(BigDecimal.valueOf(price.toLong()), currencyCode.orEmpty())
    }

    /**
     * Mobile rate takes precedence, so a provider that is both mobile rate and green price is
     * typed MOBILE_RATE.
     */
    private fun mapPriceType(provider: CarResultProvider): PriceType = when {
        provider.isMobileRate -> PriceType.MOBILE_RATE
        provider.isGreenPrice -> PriceType.CHEAPEST
        else -> PriceType.DEFAULT
    }
}
