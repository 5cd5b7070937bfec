package flight.filters

/**
 * The options of the flight search's flexible ticket filter, by the id their filter item has.
 */
enum class FlexOptionType(val value: String) {
    FLEX_OPTION("flexOption"),
    FLEX_REFUND("flexRefund"),
    FLEX_CHANGES("flexChanges");

    companion object {
        fun of(value: String?): FlexOptionType? = entries.firstOrNull { it.value == value }
    }
}
