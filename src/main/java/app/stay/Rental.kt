package app.stay

/**
 * Only imageUrl and userRating may be null; every other field is required, and data-class equality
 * compares all eight fields.
 */
data class Rental (
    /**
     * ID hotelu
     */
    val hotelId: kotlin.String,

    /**
     * Název ubytování
     */
    val localizedName: kotlin.String,

    /**
     * Url
     */
    val imageUrl: app.stay.Url?,

    /**
     * UserRating
     */
    val userRating: app.stay.UserRating?,

    /**
     * URL pro detail ubytování
     */
    val clickUrlTemplate: kotlin.String,

    /**
     * Object s atributy rentalu
     */
    val rentalData: app.stay.RentalData,

    /**
     * Cena
     */
    val price: app.stay.Price2,

    /**
     * Flag Premier hostitele
     */
    val isPremierHost: kotlin.Boolean,
)
