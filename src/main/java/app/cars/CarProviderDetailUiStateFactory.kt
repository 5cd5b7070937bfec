/*
 * Builds the detail screen state for one highlighted car rental provider from its search result.
 * create fills in the logo, button and booking path, then assembles four feature sections in a
 * fixed order: fuel and mileage, insurance, cancellation, and security deposit. Each section pairs
 * a heading, an optional score from the provider's score card and a list of feature lines. Every
 * text is resolved through i18NUtils and prices go through priceFormatter. Check icons mark
 * included features and warning icons mark missing ones. The class keeps no state between calls.
 */
package app.cars

import com.pelratra.android.common.car.search.model.business.CarExtraFeeType
import com.pelratra.android.common.car.search.model.business.CarFee
import com.pelratra.android.common.car.search.model.business.CarInsurancePolicies
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.business.InsuranceCoverage
import com.pelratra.android.common.car.search.model.business.MileageAllowance
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioButtonStyle
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.currency.PriceFormatter

import resources.R

import java.math.BigDecimal

class CarProviderDetailUiStateFactory(
    private val i18NUtils: I18NUtils,
    private val priceFormatter: PriceFormatter
) {
    /**
     * Score thresholds sit on a scale whose full mark is TOTAL_SCORE, and the fraction bounds
     * clamp the progress value that getScoreFraction returns.
     */
    companion object {
        const val TOTAL_SCORE = 10f
        const val DEFAULT_SCORE_UPPER_LIMIT = 6f
        const val NEGATIVE_SCORE_UPPER_LIMIT = 4f
        const val SCORE_FRACTION_MAX_VALUE = 1f
        const val SCORE_FRACTION_MIN_VALUE = 0f
    }

    /**
     * The button label depends only on isWhisky: true picks the book label and false the view-deal
     * label, while the button style is always the same solid progress variant.
     */
    fun create(highlightedProvider: CarResultProvider): CarHighlightedProviderDetailUiState {
        return CarHighlightedProviderDetailUiState(
            providerLogo = highlightedProvider.logoUrl,
            buttonLabel = i18NUtils.getString(
                if (highlightedProvider.isWhisky)
                    R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_BOOK_BUTTON_LABEL
                else R.string.CAR_PROVIDER_HIGHLIGHTED_DEAL_VIEW_DEAL_BUTTON_LABEL
            ),
            buttonVariant = BrivelioButtonStyle.Solid.Progress,
            bookingUrl = highlightedProvider.bookingPath,
            featureList = getCareDetailFeatureList(highlightedProvider)
        )
    }

    private fun getCareDetailFeatureList(carResultProvider: CarResultProvider): List<CarDetailFeatureList> {
        // A null score card leaves every section's scoreDetail null, but all four sections and
        // their feature lines are still built.
        val deal = carResultProvider.carScoreCard
        return listOf(
            CarDetailFeatureList(
                heading = i18NUtils.getString(
                    R.string.FUEL_AND_MILEAGE_HEADING
                ),
                scoreDetail = getScoreDetail(deal?.fuelScore),
                featureDetailList = getFuelAndMileageDetailPolicy(carResultProvider)
            ),
            CarDetailFeatureList(
                heading = i18NUtils.getString(
                    R.string.CAR_INSURANCE_HEADING
                ),
                scoreDetail = getScoreDetail(deal?.insuranceScore),
                featureDetailList = getInsuranceDetailPolicy(carResultProvider)
            ),
            CarDetailFeatureList(
                heading = i18NUtils.getString(
                    R.string.CAR_CANCELLATION_HEADING
                ),
                scoreDetail = getScoreDetail(deal?.freeCancellationScore),
                featureDetailList = listOf(getFreeCancellationDetailPolicy(carResultProvider))
            ),
            CarDetailFeatureList(
                heading = i18NUtils.getString(
                    R.string.CAR_PROVIDER_SECURITY_HEADING
                ),
                scoreDetail = getScoreDetail(deal?.securityDepositScore),
                featureDetailList = listOf(getSecurityDepositDetailPolicy(carResultProvider))
            )
        )
    }

    private fun getSecurityDepositDetailPolicy(carResultProvider: CarResultProvider): FeatureDetail {
        // Only the first fee of type SECURITY_DEPOSIT is used. With no such fee, or with a null
        // rate below, the no-info text is shown without an icon.
        val securityDepositFee: CarFee =
            carResultProvider.knownFees.firstOrNull { it.type == CarExtraFeeType.SECURITY_DEPOSIT }
                ?: return FeatureDetail(
                    i18NUtils.getString(
                        R.string.SECURITY_DEPOSIT_NO_INFO
                    )
                )

        val rate = securityDepositFee.rate
        if (rate == null) {
            return FeatureDetail(
                i18NUtils.getString(
                    R.string.SECURITY_DEPOSIT_NO_INFO
                )
            )
        }

        // compareTo ignores BigDecimal scale, so 0 and 0.00 both count as zero and give the
        // not-required text, as a negative rate would too. Any positive rate, such as 250.40, is
        // rounded and formatted in the provider's currency for the required text.
        val securityDepositStringResId =
            if (rate.compareTo(BigDecimal.ZERO) > 0) {
                val securityDeposit = priceFormatter.formatPriceRounded(
                    rate,
                    carResultProvider.currencyCode
                )
                i18NUtils.getString(
                    R.string.SECURITY_DEPOSIT_REQUIRED, securityDeposit
                )
            } else {
                i18NUtils.getString(
                    R.string.SECURITY_DEPOSIT_NOT_REQUIRED
                )
            }
        return FeatureDetail(
            securityDepositStringResId
        )
    }

    /**
     * A null score yields null, so that section shows no score.
     */
    private fun getScoreDetail(score: Float?): ScoreDetail? {
        return score?.let {
            ScoreDetail(
                score = it,
                scoreType = getScoreType(it),
                scoreFraction = getScoreFraction(it)
            )
        }
    }

    private fun getScoreFraction(score: Float): Float {
        // Maps the score onto 0..1 by dividing by 10 and clamping: 7.5 gives 0.75, 12 gives 1 and
        // -2 gives 0.
        return (score / TOTAL_SCORE).coerceIn(
            SCORE_FRACTION_MIN_VALUE, SCORE_FRACTION_MAX_VALUE
        )
    }

    private fun getScoreType(score: Float): ScoreType {
        // Bands are: below 4 is negative, 4 to 6 inclusive is default, and above 6 is positive.
        // For example, 3.9 is negative, 6.0 is default and 6.1 is positive. The score is not
        // clamped here, so 12 is still positive.
        return when {
            score < NEGATIVE_SCORE_UPPER_LIMIT -> ScoreType.NEGATIVE
            score <= DEFAULT_SCORE_UPPER_LIMIT -> ScoreType.DEFAULT
            else -> ScoreType.POSITIVE
        }
    }

    private fun getFuelAndMileageDetailPolicy(carResultProvider: CarResultProvider): List<FeatureDetail> {
        val fuelAndMileagePoints = mutableListOf<FeatureDetail>()
        // Any non-null fuel policy adds the same-to-same line, and the policy's actual value is
        // not inspected.
        if (carResultProvider.fuelPolicy != null) {
            fuelAndMileagePoints.add(
                FeatureDetail(
                    i18NUtils.getString(
                        R.string.SAME_TO_SAME_POLICY_FEATURE_TEXT
                    ), iconResId = R.drawable.ic_brivelio_check_alt2
                )
            )
        }

        val mileage = carResultProvider.mileagePolicy
        // A limited or unknown mileage policy is only shown when a display limit is known
        val hasDisplayLimit = !mileage?.localizedDisplayLimit.isNullOrBlank()
        // Limited and unknown policies share the limited text filled with the display limit. A
        // blank limit, or a null or other policy type, adds no mileage line, so this list holds
        // zero to two entries.
        val mileageString =
            when (mileage?.policyType) {
                MileageAllowance.UNLIMITED -> i18NUtils.getString(
                    R.string.UNLIMITED_MILEAGE_POLICY_FEATURE_TEXT
                )
                MileageAllowance.LIMITED, MileageAllowance.UNKNOWN -> if (hasDisplayLimit) i18NUtils.getString(
                    R.string.LIMITED_MILEAGE_POLICY_FEATURE_TEXT,
                    mileage.localizedDisplayLimit
                ) else null
                else -> null
            }
        mileageString?.let {
            fuelAndMileagePoints.add(
                FeatureDetail(
                    mileageString,
                    R.drawable.ic_brivelio_check_alt2
                )
            )
        }

        return fuelAndMileagePoints
    }

    private fun getInsuranceDetailPolicy(carResultProvider: CarResultProvider): List<FeatureDetail> {
        val insurancePolicies: List<CarInsurancePolicies> = carResultProvider.insurancePolicies
        val insurancePoints = mutableListOf<FeatureDetail>()

        // Each coverage maps to its not-included text, then to a pair of included texts: first the
        // with-deductible wording, second the no-deductible wording.
        val insuranceStringMap: Map<InsuranceCoverage, Pair<Int, Pair<Int, Int>>> =
            mapOf(
                InsuranceCoverage.COLLISION to (R.string.COLLISION_INSURANCE_NOT_INCLUDED to (
                    R.string.COLLISION_INSURANCE_INCLUDED to
                    R.string.COLLISION_INSURANCE_NO_DEDUCTIBLE
                )),
                InsuranceCoverage.THEFT to (R.string.THEFT_INSURANCE_NOT_INCLUDED to (
                    R.string.THEFT_INSURANCE_INCLUDED to
                    R.string.THEFT_INSURANCE_NO_DEDUCTIBLE
                )),
                InsuranceCoverage.THIRD_PARTY to (R.string.LIABILITY_COVERAGE_NOT_INCLUDED to (
                    R.string.LIABILITY_COVERAGE_INCLUDED to
                    R.string.LIABILITY_COVERAGE_NO_DEDUCTIBLE
                )),
                InsuranceCoverage.TIRE_GLASS to (R.string.TIRE_GLASS_COVERAGE_NOT_INCLUDED to (
                    R.string.TIRE_GLASS_COVERAGE_INCLUDED to
                    R.string.TIRE_GLASS_COVERAGE_NO_DEDUCTIBLE
                ))
            )

        // First pass: each of the four coverages missing from the provider's policies adds a
        // warning line, in this map's order, before any included coverage is listed.
        insuranceStringMap.forEach { (policy, _) ->
            if (insurancePolicies.firstOrNull { it.policyType == policy } != null) return@forEach
            insurancePoints.add(
                FeatureDetail(
                    i18NUtils.getString(
                        insuranceStringMap[policy]!!.first
                    ),
                    R.drawable.ic_brivelio_warning_alt
                )
            )
        }

        // The second pass keeps the provider's policy order. Policies with a null or unmapped type
        // are skipped, and a coverage listed twice yields two check lines. Example: a single THEFT
        // policy with a deductible gives warnings for collision, third-party and tire-glass,
        // followed by the theft-included line.
        insurancePolicies.forEach { insurance ->
            val pair = insurance.policyType?.let { insuranceStringMap[it] }?.second
                ?: return@forEach

            insurancePoints.add(
                FeatureDetail(
                    i18NUtils.getString(
                        when {
                            insurance.isWithDeductible -> pair.first
                            else -> pair.second
                        }
                    ), R.drawable.ic_brivelio_check_alt2
                )
            )
        }
        return insurancePoints
    }

    private fun getFreeCancellationDetailPolicy(carResultProvider: CarResultProvider): FeatureDetail {
        // No cancellation policy means the non-refundable warning line.
        val carCancellation =
            carResultProvider.freeCancellationPolicy ?: return FeatureDetail(
                i18NUtils.getString(R.string.CAR_NON_REFUNDABLE_FEE),
                R.drawable.ic_brivelio_warning_alt
            )

        val freeCancellationString: String =
            carCancellation.limitHours?.let {
                // limitHours, converted with toInt, serves as both the plural selector and the
                // format argument. If the plural lookup returns null, or limitHours is null, the
                // generic free-cancellation title is used instead.
                i18NUtils.getQuantityString(
                    R.plurals.FREE_CANCELLATION_FEATURE_DETAIL, it.toInt(), it.toInt()
                ) ?: i18NUtils.getString(
                    R.string.FREE_CANCELLATION_FEATURE_TITLE
                )
            } ?: i18NUtils.getString(
                R.string.FREE_CANCELLATION_FEATURE_TITLE
            )

        return FeatureDetail(
            freeCancellationString,
            R.drawable.ic_brivelio_check_alt2
        )
    }
}
