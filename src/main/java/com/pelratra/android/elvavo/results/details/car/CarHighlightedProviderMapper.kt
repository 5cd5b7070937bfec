/*
 * Builds the UI state for the highlighted provider of a car details result. create picks the
 * provider at highlightedProviderIndex and formats its day or total price according to the price
 * option stored in ApplicationSettings. It resolves every label through I18NUtils and gathers a
 * feature list from the provider's cancellation, fuel, insurance and mileage policies. Each policy
 * helper returns an empty string or list when its data is absent, and getFeaturesList skips those,
 * so only present policies appear. The mapper keeps no state between calls.
 */
package com.pelratra.android.elvavo.results.details.car

import app.cars.CarHighlightedProviderUiState
import app.cars.Feature
import app.cars.PriceType
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.business.FuelChangeType
import com.pelratra.android.common.car.search.model.business.InsuranceCoverage
import com.pelratra.android.common.car.search.model.business.MileageAllowance
import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.elvavo.model.car.CarDetailsResult

class CarHighlightedProviderMapper(
    private val i18NUtils: I18NUtils,
    private val applicationSettings: ApplicationSettings,
    private val priceFormatter: PriceFormatter
) {
    fun create(response: CarDetailsResult): CarHighlightedProviderUiState {
        val highlightedProviderIndex = response.highlightedProviderIndex
        // highlightedProviderIndex must be a valid index into providers, otherwise the list lookup
        // throws.
        val provider = response.providers[highlightedProviderIndex]
        val score = provider.carScore?.score ?: ""
        val scoreMessage = provider.carScore?.message ?: ""
        // The rating chip shows when either part is non-empty; for example, a null score with the
        // message "Great" still shows the chip, with an empty rating.
        val isChipVisible = score.isNotEmpty() || scoreMessage.isNotEmpty()
        val priceType = provider.mapPriceType()
        // valueOf throws IllegalArgumentException if the stored option string matches no
        // CarPriceDisplayMode constant.
        val priceDisplayMode = CarPriceDisplayMode.valueOf(applicationSettings.selectedCarsPriceOption)
        // Only DAILY_TAXES counts as per-day; every other mode uses the total label and the total
        // price, and the same check below picks the matching price.
        val priceModeLabel = if (priceDisplayMode == CarPriceDisplayMode.DAILY_TAXES) {
            R.string.CAR_HIGHLIGHTED_PROVIDER_PRICE_MODEL_LABEL_PER_DAY
        } else {
            R.string.CAR_HIGHLIGHTED_PROVIDER_PRICE_MODEL_LABEL_TOTAL
        }
        val priceModelText = if (priceDisplayMode == CarPriceDisplayMode.DAILY_TAXES) {
            priceFormatter.formatPriceRounded(provider.dayPrice, provider.currencyCode)
        } else {
            priceFormatter.formatPriceRounded(provider.totalPrice, provider.currencyCode)
        }

        val featuresList = getFeaturesList(provider)
        // paymentTypeStringId is parsed with toInt and used as a resource id, and a null id gives
        // an empty payment type. A mobile-rate price type replaces the per-day or total label. The
        // button reads "book" for isWhisky providers and "view deal" otherwise.
        return CarHighlightedProviderUiState(
            index = highlightedProviderIndex,
            isVisible = true,
            providerLogo = provider.logoUrl.orEmpty(),
            paymentType = provider.paymentTypeStringId
                ?.let { i18NUtils.getString(it.toInt()) } ?: "",
            pricingModelLabel = if (priceType == PriceType.MOBILE_RATE) {
                i18NUtils.getString(R.string.CAR_HIGHLIGHTED_PROVIDER_PRICE_MODEL_LABEL_MOBILE_DEAL)
            } else {
                i18NUtils.getString(priceModeLabel)
            },
            price = priceModelText,
            buttonLabel = if (provider.isWhisky) {
                i18NUtils.getString(R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_BOOK_BUTTON_LABEL)
            } else {
                i18NUtils.getString(R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_VIEW_DEAL_BUTTON_LABEL)
            },
            buttonVariant = BrivelioButtonStyle.Solid.Progress,
            isRatingInfoVisible = isChipVisible,
            rating = score,
            ratingDescription = scoreMessage,
            carFeatures = featuresList,
            priceType = priceType,
            bookingUrl = provider.bookingPath
        )
    }

    /**
     * The checks run in order, so a provider flagged as both mobile rate and green price maps to
     * MOBILE_RATE.
     */
    private fun CarResultProvider.mapPriceType() = when {
        isMobileRate -> PriceType.MOBILE_RATE
        isGreenPrice -> PriceType.CHEAPEST
        else -> PriceType.DEFAULT
    }

    /**
     * Features are added in a fixed order: cancellation, fuel, each matching insurance, then
     * mileage. A policy that yields an empty string adds nothing, so the list may be empty.
     */
    private fun getFeaturesList(highlightedProvider: CarResultProvider): List<Feature> {
        val features = mutableListOf<Feature>()

        getFreeCancellationPolicy(highlightedProvider)
            .takeIf { it.isNotEmpty() }
            ?.let { Feature(it) }
            ?.let(features::add)
        getFuelPolicy(highlightedProvider)
            .takeIf { it.isNotEmpty() }
            ?.let { Feature(it) }
            ?.let(features::add)

        features += getInsurancePolicy(highlightedProvider)

        getMileagePolicy(highlightedProvider)
            .takeIf { it.isNotEmpty() }
            ?.let { Feature(it) }
            ?.let(features::add)

        return features
    }

    private fun getFreeCancellationPolicy(highlightedProvider: CarResultProvider): String {
        val freeCancellationPolicy = highlightedProvider.freeCancellationPolicy ?: return ""
        val limitHours = freeCancellationPolicy.limitHours
        // With limitHours set, for example 48, the plural form is chosen by 48 and also formatted
        // with 48. Without it, the plain title without a time is used.
        return if (limitHours != null) {
            i18NUtils.getQuantityString(
                R.plurals.FREE_CANCELLATION_FEATURE_TITLE_WITH_TIME,
                limitHours,
                limitHours
            )
        } else {
            i18NUtils.getString(
                R.string.FREE_CANCELLATION_FEATURE_TITLE,
            )
        }
    }

    private fun getFuelPolicy(highlightedProvider: CarResultProvider): String {
        val fuelPolicy = highlightedProvider.fuelPolicy ?: return ""
        // A null code yields nothing. UNKNOWN and the policies that end on empty embed the
        // policy's name in the title and give an empty string if the name is null or empty. The
        // policies that end at the same level all share one fair-fuel title.
        return when (fuelPolicy.code) {
            null -> ""
            FuelChangeType.UNKNOWN,
            FuelChangeType.HALF_TO_EMPTY,
            FuelChangeType.FULL_TO_EMPTY -> {
                fuelPolicy.name
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { i18NUtils.getString(R.string.FUEL_POLICY_FEATURE_TITLE, it) }
                    ?: ""
            }

            FuelChangeType.FULL_TO_FULL,
            FuelChangeType.HALF_TO_HALF,
            FuelChangeType.QUARTER_TO_QUARTER,
            FuelChangeType.EMPTY_TO_EMPTY,
            FuelChangeType.SAME_TO_SAME -> i18NUtils.getString(R.string.FAIR_FUEL_POLICY_FEATURE_TITLE)
        }
    }

    private fun getInsurancePolicy(highlightedProvider: CarResultProvider): List<Feature> {
        val defaultResult = emptyList<Feature>()

        // Only THEFT, COLLISION and THIRD_PARTY become checked features; other coverages and
        // entries with a null policyType are dropped. Because of the takeIf, an empty list falls
        // back to defaultResult, which is also empty.
        return highlightedProvider.insurancePolicies
            .takeIf { it.isNotEmpty() }
            ?.mapNotNull { insurance ->
                val policyType = insurance.policyType ?: return@mapNotNull null
                when (policyType) {
                    InsuranceCoverage.THEFT ->
                        Feature(
                            i18NUtils.getString(R.string.THEFT_INSURANCE_FEATURE_TITLE),
                            R.drawable.ic_brivelio_check
                        )

                    InsuranceCoverage.COLLISION ->
                        Feature(
                            i18NUtils.getString(R.string.COLLISION_INSURANCE_FEATURE_TITLE),
                            R.drawable.ic_brivelio_check
                        )

                    InsuranceCoverage.UNKNOWN,
                    InsuranceCoverage.FIRE,
                    InsuranceCoverage.TIRE_GLASS,
                    InsuranceCoverage.COMPREHENSIVE_WITH_DEDUCTIBLES,
                    InsuranceCoverage.COMPREHENSIVE_NO_DEDUCTIBLES -> null

                    InsuranceCoverage.THIRD_PARTY ->
                        Feature(
                            i18NUtils.getString(R.string.LIABILITY_COVERAGE_INSURANCE_FEATURE_TITLE),
                            R.drawable.ic_brivelio_check
                        )
                }
            }
            ?: defaultResult
    }

    private fun getMileagePolicy(highlightedProvider: CarResultProvider): String {
        val mileagePolicy = highlightedProvider.mileagePolicy ?: return ""
        // UNLIMITED gets a fixed title. LIMITED and UNKNOWN show the localized limit text, or an
        // empty string if that text is null or empty.
        return when (mileagePolicy.policyType) {
            MileageAllowance.UNLIMITED -> i18NUtils.getString(R.string.UNLIMITED_MILEAGE_POLICY_FEATURE_TITLE)
            MileageAllowance.LIMITED,
            MileageAllowance.UNKNOWN -> {
                mileagePolicy.localizedDisplayLimit
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        i18NUtils.getString(
                            R.string.LIMITED_MILEAGE_POLICY_FEATURE_TEXT,
                            it
                        )
                    }
                    ?: ""
            }
        }
    }
}
