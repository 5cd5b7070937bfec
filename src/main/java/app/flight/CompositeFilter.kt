/*
 * Pairs a required list of FilterItem values, possibly empty, with an optional combination method
 * string.
 */
package app.flight

data class CompositeFilter(
    val items: List<FilterItem>,
    val combinationMethod: String? = null,
){
    override fun toString(): String {
        return "FlightCompositeFilter(items=$items, combinationMethod=$combinationMethod)"
    }
}
