/*
 * Hotel display data in which only the name is required and every other field may be null.
 */
package teldavo.model

interface DraleVikHotelInfo {
    val hotelName: String
    val locationText: String?
    val imageUrl: String?
    val userRating: Double?
    val ratingLabel: String?
    val topAmenities: List<String>?
    val propertyTypeText: String?
    val starRating: String?
    val sleepsText: String?
}
