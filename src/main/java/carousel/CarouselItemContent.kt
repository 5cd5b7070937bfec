package carousel

import app.lorrazo.content.UnitImage
import com.pelratra.android.lorrazo.actions.UnitAction

/**
 * A search (activity) carousel item as the app shows it: the dates, texts and price of a flight,
 * stay or car search the user made, with the result card the feed sent for it and its tap action.
 */
sealed interface CarouselItemContent : CarouselItem {
    val displayDates: List<CharSequence>
    val localizedSubtitle: CharSequence?
    val localizedSubtitle2: CharSequence?
    val searchDisplayPrice: CharSequence?
    val action: UnitAction?

    data class Flights(
        override val localizedTitle: String?,
        val additionalLocalizedTitles: List<CharSequence>?,
        override val displayDates: List<CharSequence>,
        val flexDates: List<CharSequence>,
        override val localizedSubtitle: CharSequence?,
        override val localizedSubtitle2: CharSequence?,
        override val image: UnitImage?,
        val displayCard: CarouselCards.Flights?,
        override val searchDisplayPrice: CharSequence?,
        override val action: UnitAction?
    ) : CarouselItemContent

    data class Stays(
        override val localizedTitle: String?,
        override val displayDates: List<CharSequence>,
        override val localizedSubtitle: CharSequence?,
        override val localizedSubtitle2: CharSequence?,
        override val image: UnitImage?,
        val displayCard: CarouselCards.Stays?,
        override val searchDisplayPrice: CharSequence?,
        override val action: UnitAction?
    ) : CarouselItemContent

    data class Cars(
        override val localizedTitle: String?,
        override val displayDates: List<CharSequence>,
        val locations: List<CharSequence>,
        override val localizedSubtitle: CharSequence?,
        override val localizedSubtitle2: CharSequence?,
        override val image: UnitImage?,
        val displayCard: CarouselCards.Cars?,
        override val searchDisplayPrice: CharSequence?,
        override val action: UnitAction?
    ) : CarouselItemContent
}
