package pricing

interface PriceClassDescriber {

    /**
     * @throws InvalidPriceClassException if priceClass is not valid
     */
    @Throws(InvalidPriceClassException::class)
    fun getPriceClassDescription(priceClass: String): String

    /**
     * Unchecked, so callers need not catch it; the message includes the rejected value.
     */
    class InvalidPriceClassException(priceClass: String) : RuntimeException("Invalid price class: $priceClass")
}
