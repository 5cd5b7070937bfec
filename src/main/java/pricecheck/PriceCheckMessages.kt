package pricecheck

/**
 * Texts shown on the "price check" page.
 *
 * @property header The header text.
 * @property subHeader The sub-header text.
 * @property subtitle The subtitle text.
 */
data class PriceCheckMessages(val header: String?, val subHeader: String?, val subtitle: String?)
