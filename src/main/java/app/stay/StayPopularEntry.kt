/*
 * Immutable value made of three required strings, id, localizedName and type, none of which can be
 * null.
 */
package app.stay

data class StayPopularEntry(
    val id: String,
    val localizedName: String,
    val type: String
)
