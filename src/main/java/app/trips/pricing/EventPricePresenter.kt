/*
 * Renders an event's price, its booked and expired markers, and a price change indicator into an
 * EventDetailsBinding. setPriceLayoutBinding must supply the binding before any populate or update
 * call, or the binding getter throws. populateEventPrice draws the stored updated price and
 * compares it with the original price. updatePrice later puts in a new unit price and compares
 * that with the original. Formatting goes through the Koin-provided PriceFormatter, and price
 * values come from TripSavedHelper.
 */
package app.trips.pricing

import app.datetime.toLocalDate
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.pelratra.android.core.util.PriceComparisons
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.trips.details.R
import com.pelratra.android.trips.details.databinding.EventDetailsBinding
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.views.TripSavedHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.math.BigDecimal
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs

internal class EventPricePresenter<T : EventDetails> : EventPriceView<T>, KoinComponent {

    private var _binding: EventDetailsBinding? = null

    /**
     * Throws IllegalArgumentException when read before setPriceLayoutBinding, so every rendering
     * method depends on that call coming first.
     */
    private val binding: EventDetailsBinding
        get() = requireNotNull(_binding) { "Binding is not set in delegate before calling this method" }

    private val priceFormatter: PriceFormatter = get()
    private val tripSavedHelper: TripSavedHelper = get()

    /**
     * Compared with compareTo in populatePrice, so scale is ignored: -2.00 matches -2.
     */
    private val tripInfoPriceValue = BigDecimal.valueOf(INFO_PRICE_VALUE)

    override fun setPriceLayoutBinding(binding: EventDetailsBinding) {
        _binding = binding
    }

    override fun populateEventPrice(eventDetails: T) {
        populatePrice(eventDetails)
        populatePriceChange(
            eventDetails,
            tripSavedHelper.getCurrencyCode(eventDetails),
            tripSavedHelper.getUpdatedDisplayPrice(eventDetails),
            tripSavedHelper.getOriginalDisplayPrice(eventDetails)
        )
    }

    override fun updatePrice(eventDetails: T?, currencyCode: String, newUnitPrice: BigDecimal?) {
        // A null price hides both the price and the change and leaves the booked and expired views
        // as they were.
        if (newUnitPrice == null) {
            binding.price.visibility = View.GONE
            binding.priceChange.visibility = View.GONE
            return
        }
        val priceText = getFormattedPriceString(currencyCode, newUnitPrice)
        binding.price.text = priceText
        // Unlike populatePrice, only PriceComparisons decides visibility here. Booked or expired
        // state and the -2 constant are not checked.
        binding.price.visibility = if (!PriceComparisons.isInfoPrice(newUnitPrice)) View.VISIBLE else View.GONE
        // With no event the change indicator is left as it was. The return below exits updatePrice
        // itself, because let is inline.
        eventDetails?.let {
            val eventCurrencyCode = tripSavedHelper.getCurrencyCode(eventDetails)
            val eventOriginalPriceValue = tripSavedHelper.getOriginalDisplayPrice(eventDetails)
            // A change is computed only in the event's own currency, because comparing amounts in
            // different currencies would be meaningless. In any other currency the indicator is
            // hidden.
            if (currencyCode != eventCurrencyCode) {
                binding.priceChange.visibility = View.GONE
                return
            }
            populatePriceChange(eventDetails, currencyCode, newUnitPrice, eventOriginalPriceValue)
        }
    }

    private fun populatePrice(eventDetails: T) {
        binding.booked.visibility = if (eventDetails.isBooked) View.VISIBLE else View.GONE

        binding.expiredGroup.visibility = if (eventDetails.isExpired) View.VISIBLE else View.GONE
        if (eventDetails.isExpired) {
            val currentDate = LocalDate.now()
            val expireDate = eventDetails.expireDate.toLocalDate()

            // Counts the days from expiry to today. An event that expired three days ago gives 3
            // and the plural text, while 0 or a later expiry date gives the today string.
            val days = ChronoUnit.DAYS.between(expireDate, currentDate).toInt()
            binding.expiredAgo.text =
                if (days > 0) {
                    binding.expiredAgo.resources.getQuantityString(R.plurals.EXPIRED_DAYS_AGO, days, days)
                } else {
                    binding.expiredAgo.resources.getString(R.string.TODAY)
                }
        }

        val priceValue = tripSavedHelper.getUpdatedDisplayPrice(eventDetails)

        val isBookedOrExpired = eventDetails.isBooked || eventDetails.isExpired

        // A price counts as an info price if it equals the -2 constant or PriceComparisons flags
        // it.
        val isInfoPrice = tripInfoPriceValue.compareTo(priceValue) == 0 || PriceComparisons.isInfoPrice(priceValue)

        val isGroupConstraintVisibility = isBookedOrExpired || isInfoPrice

        // The price is hidden for booked, expired or info prices, but its text is still set below.
        binding.price.visibility = if (!isGroupConstraintVisibility) View.VISIBLE else View.GONE

        val priceText = getFormattedPriceString(tripSavedHelper.getCurrencyCode(eventDetails), priceValue)
        binding.price.text = priceText
    }

    private fun populatePriceChange(
        eventDetails: T,
        currencyCode: String,
        newUnitPrice: BigDecimal,
        oldUnitPrice: BigDecimal,
    ) {
        val isBookedOrExpired = eventDetails.isBooked || eventDetails.isExpired
        // If either price is an info price, no change is shown, because there is no real amount to
        // subtract.
        val isInfoPrice = PriceComparisons.isInfoPrice(newUnitPrice) || PriceComparisons.isInfoPrice(oldUnitPrice)

        val isGroupConstraintVisibility = isBookedOrExpired || isInfoPrice

        if (!isGroupConstraintVisibility) {
            // For example, new 120 and old 100 give 20, shown as 20 with the up arrow. New 90 and
            // old 100 give -10, shown as 10 with the down arrow.
            val priceChangeValue =
                PriceComparisons.getSearchDisplayPrice(newUnitPrice) - PriceComparisons.getSearchDisplayPrice(
                    oldUnitPrice
                )

            binding.priceChange.setCompoundDrawablesWithIntrinsicBounds(
                if (priceChangeValue < 0) {
                    R.drawable.ic_brivelio_arrow_down
                } else {
                    R.drawable.ic_brivelio_arrow_up
                },
                0,
                0,
                0
            )

            // The arrow tint and the text color use opposite colors: a drop tints the arrow with
            // the negative color but colors the text with the positive one.
            val tintRes = if (priceChangeValue < 0) {
                R.color.foreground_negative_default
            } else {
                R.color.foreground_positive_default
            }

            val tintColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.priceChange.context,
                    tintRes
                )
            )
            TextViewCompat.setCompoundDrawableTintList(binding.priceChange, tintColor)

            val textColor = if (priceChangeValue < 0) {
                R.color.foreground_positive_default
            } else {
                R.color.foreground_negative_default
            }

            binding.priceChange.setTextColor(ContextCompat.getColor(binding.priceChange.context, textColor))

            binding.priceChange.text = getFormattedPriceString(currencyCode, abs(priceChangeValue))

            // A zero difference still sets the up arrow and its colors, then hides the indicator.
            binding.priceChange.visibility = if (priceChangeValue == 0) View.GONE else View.VISIBLE
        } else {
            binding.priceChange.visibility = View.GONE
        }
    }

    /**
     * Both overloads pass the amount and currency code to formatPriceRounded, amount first.
     */
    override fun getFormattedPriceString(
        currencyCode: String,
        displayPrice: BigDecimal,
    ): String = priceFormatter.formatPriceRounded(displayPrice, currencyCode)

    override fun getFormattedPriceString(currencyCode: String, displayPrice: Int): String =
        priceFormatter.formatPriceRounded(displayPrice, currencyCode)

    companion object {
        // price value that is shown as an info price
        const val INFO_PRICE_VALUE = -2L
    }
}
