/*
 * A FilterItem whose type defaults to "range"; the bounds, selected values, step and unit are all
 * optional and unchecked.
 */
package app.flight

data class FlightRangeCompositeFilterItem(
    val type: String = "range",
    val min: Int? = null,
    val max: Int? = null,
    val selectedMin: Int? = null,
    val selectedMax: Int? = null,
    val step: Int? = null,
    val unit: String? = null
) : FilterItem
