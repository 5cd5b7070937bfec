/*
 * Resolves a named color to an int, with defValue as the fallback.
 */
package app.resources

interface ColorResolver {

    fun getColor(colorName: String, defValue: Int): Int
}
