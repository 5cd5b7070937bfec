/*
 * Bundles three cash-back values (label, tooltip and benefit type), any of which may be null.
 */
package app.stay

data class CashBackInfo(
    val localizedDiscountLabel: String?,
    val tooltipDetails: TooltipDetails?,
    val cashBackType: BenefitType?,
)
