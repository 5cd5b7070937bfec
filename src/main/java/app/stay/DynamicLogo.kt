/*
 * Immutable value pairing a logo Url with an optional width and height.
 */
package app.stay

data class DynamicLogo(
    val url: Url,
    val width: Int?,
    val height: Int?
)
