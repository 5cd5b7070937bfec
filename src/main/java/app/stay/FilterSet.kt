/*
 * Contract for a filter set whose id and list of items may both be null.
 */
package app.stay

interface FilterSet {
    val id: String?

    val items: List<StayValueSetFilterItem>?
}
