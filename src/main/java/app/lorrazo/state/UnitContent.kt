/*
 * Holds the text, and for stays and cars an optional image URL, that each unit kind displays. Each
 * variant overrides toString to start with a short tag, such as Stays, rather than the data-class
 * name.
 */
package app.lorrazo.state

/**
 * Represents the content shown by a unit; the elements differ depending on the unit.
 */
sealed interface UnitContent {
    data class StaysContent(
        val stayImageUrl: String?,
        val stayName: CharSequence,
        val stayLocation: CharSequence,
        val stayReview: CharSequence,
        val stayPrice: CharSequence
    ) : UnitContent {
        override fun toString(): String =
            "Stays(" +
            "stayImageUrl=$stayImageUrl, " +
            "stayName=$stayName, " +
            "stayLocation=$stayLocation, " +
            "stayReview=$stayReview, " +
            "stayPrice=$stayPrice)"
    }

    /**
     * Cars carry both an old and a current localized price, and neither may be null, unlike
     * flights.
     */
    data class CarsContent(
        val carImageUrl: String?,
        val carName: CharSequence,
        val carType: CharSequence,
        val oldLocalizedPrice: CharSequence,
        val localizedPrice: CharSequence
    ) : UnitContent {
        override fun toString(): String =
            "Cars(" +
            "carImageUrl=$carImageUrl, " +
            "carName=$carName, " +
            "carType=$carType, " +
            "oldLocalizedPrice=$oldLocalizedPrice, " +
            "localizedPrice=$localizedPrice)"
    }

    /**
     * Flights have no image field, and every field may be null, including the legs list.
     */
    data class FlightsContent(
        val oldLocalizedPrice: CharSequence?,
        val localizedPrice: CharSequence?,
        val legs: List<CarouselItemLeg>?,
    ) : UnitContent {
        /**
         * String templates render a null field as the text null rather than failing.
         */
        override fun toString(): String =
            "Flights(" +
            "oldLocalizedPrice=$oldLocalizedPrice, " +
            "localizedPrice=$localizedPrice, " +
            "legs=$legs)"
    }
}
