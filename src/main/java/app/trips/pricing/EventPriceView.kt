/*
 * Contract for rendering an event's price into a view binding. The binding is set first, then the
 * event is populated. updatePrice can later replace the shown unit price, and the two overloads
 * format BigDecimal or Int amounts for a currency code.
 */
package app.trips.pricing

import com.pelratra.android.trips.details.databinding.EventDetailsBinding
import com.pelratra.android.trips.models.details.events.EventDetails
import java.math.BigDecimal

internal interface EventPriceView<T : EventDetails> {
    fun setPriceLayoutBinding(binding: EventDetailsBinding)
    fun populateEventPrice(eventDetails: T)
    fun updatePrice(eventDetails: T?, currencyCode: String, newUnitPrice: BigDecimal?)
    fun getFormattedPriceString(
        currencyCode: String,
        displayPrice: BigDecimal,
    ): String
    fun getFormattedPriceString(currencyCode: String, displayPrice: Int): String
}
