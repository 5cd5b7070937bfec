/*
 * Models what a search carousel entry can hold: nothing, a continue-search marker, or a stay,
 * flight or car search with its parameters, optional display card and optional price. Being
 * sealed, all cases live here, so a when over it needs no else branch.
 */
package app.lorrazo.state

sealed interface SearchCarousel {
    data object Empty : SearchCarousel

    data class Stays(
        val title: CharSequence,

        val checkInDate: CharSequence,
        val checkOutDate: CharSequence?,
        val stayParams: CharSequence,
        val displayCard: UnitContent.StaysContent?,
        val displayPrice: CharSequence?,
    ) : SearchCarousel

    /**
     * Every field is nullable, unlike in Stays and Cars.
     */
    data class Flights(
        val title: List<CharSequence>?,
        val departureDates: List<CharSequence>?,
        val flexDates: List<CharSequence>?,
        val flightSearchType: CharSequence?,
        val searchParams: CharSequence?,
        val displayCard: UnitContent.FlightsContent?,
        val displayPrice: CharSequence?,
    ) : SearchCarousel

    data object ContinueSearch : SearchCarousel

    data class Cars(
        val locations: List<CharSequence>,
        val pickupDate: CharSequence,
        val pickupTime: CharSequence,
        val dropOffDate: CharSequence,
        val dropOffTime: CharSequence,
        val displayCard: UnitContent.CarsContent?,
        val displayPrice: CharSequence?,
    ) : SearchCarousel
}
