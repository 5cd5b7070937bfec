package app.stay

/** The types of discounts a stay result can show. */
enum class DiscountType {
    /** Cash back discount shown as points. */
    CASH_BACK_POINTS,

    /** Cash back discount shown as a price. */
    CASH_BACK_PRICE,

    /** Cash back discount shown as a percentage. */
    CASH_BACK_PERCENT,

    /** Strike through discount price. */
    STRIKE_THROUGH_PRICE,

    /** Price before discount. */
    PRICE_BEFORE_DISCOUNT,
}
