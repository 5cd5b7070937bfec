/*
 * Only dayFromWeek must be given; the other fields default to null, so callers must handle unset
 * flags.
 */
package app.flight

data class FilterOption(
    val filterValue: String? = null,
    val queryDate: Boolean? = null,
    val dayFromWeek: Int,
    val disabled: Boolean? = null,
    val checked: Boolean? = null,
) {
    /**
     * Prints under the label Label, showing unset fields as null.
     */
    override fun toString(): String {
        return "Label(filterValue=$filterValue, queryDate=$queryDate, dayFromWeek=$dayFromWeek, disabled=$disabled, checked=$checked)"
    }
}
