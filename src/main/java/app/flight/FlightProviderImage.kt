/*
 * Holds a provider's name and main image URL; both wider image URLs may be null.
 */
package app.flight

data class FlightProviderImage(
    val name: String,
    val imageUrl: String,
    val horizontalImageUrl: String?,
    val wideHorizontalImageUrl: String?
)
