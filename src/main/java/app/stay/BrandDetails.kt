/*
 * Holds one brand name as an immutable value with generated equality and copy.
 */
package app.stay

data class BrandDetails(
    val brandName: String,
)
