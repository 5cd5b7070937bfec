/*
 * Groups the card models for cars, flights and stays; each holds ready-made CharSequence texts,
 * and every field is nullable.
 */
package carousel

import app.lorrazo.content.UnitImage

interface CarouselCards {

    data class Cars(
        val image: UnitImage?,
        val title: CharSequence?,
        val subtitle: CharSequence?,
        val oldPrice: CharSequence?,
        val price: CharSequence?
    )

    /**
     * Flights shows a list of legs where the other cards show one image and title.
     */
    data class Flights(
        val legs: List<FlightLegs>?,
        val oldPrice: CharSequence?,
        val price: CharSequence?
    )

    data class Stays(
        val image: UnitImage?,
        val title: CharSequence?,
        val location: CharSequence?,
        val reviewScore: CharSequence?,
        val oldPrice: CharSequence?,
        val price: CharSequence?
    )
}
