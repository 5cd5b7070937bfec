/*
 * Describes a price class by returning the given string unchanged, so it never throws.
 */
package pricing

class PassthroughPriceClassDescriber : PriceClassDescriber {

    override fun getPriceClassDescription(priceClass: String): String {
        return priceClass
    }
}
