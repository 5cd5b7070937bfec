/*
 * Lists three benefit kinds: provider points, a coupon code or a general discount.
 */
package app.stay

enum class BenefitType {
    PROVIDER_POINTS,
    COUPON_CODE,
    GENERAL_DISCOUNT
}
