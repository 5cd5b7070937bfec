/*
 * Immutable value type giving a nullable count for each of ten bed kinds.
 */
package app.stay

data class BedCounts(
    val king: Int?,
    val queen: Int?,
    val double: Int?,
    val triple: Int?,
    val twin: Int?,
    val single: Int?,
    val sofa: Int?,
    val bunk: Int?,
    val noBedType: Int?,
    val murphy: Int?
)
