/*
 * Holds one filter interaction in a flight search session as an immutable value. Only searchId,
 * filterName and action are required; every other field defaults to null except source, which
 * defaults to USER.
 */
package app.flight

/**
 * A single interaction of the user with a filter in a flight search session.
 */
data class FilterSelection2(
    val searchId: String,
    val filterName: String,
    val action: FilterSelectionState,
    val selectedValue: String? = null,
    val source: FilterSource = FilterSource.USER,
    val removedFromHistory: Boolean? = null,
    val selectedByDefault: Boolean? = null,
    val legIndex: Int? = null,
    val previousSelectedValue: String? = null,
    val defaultSelectedValue: String? = null,
    val point: NamedPoint? = null,
) {
    /**
     * Replaces the data class's generated toString so the printed name is FilterSelection rather
     * than FilterSelection2.
     */
    override fun toString(): String {
        // Lists every constructor property in declaration order.
        return "FilterSelection(" +
            "searchId=$searchId, " +
            "filterName=$filterName, " +
            "action=$action, " +
            "selectedValue=$selectedValue, " +
            "source=${source}, " +
            "removedFromHistory=$removedFromHistory, " +
            "selectedByDefault=${selectedByDefault}, " +
            "legIndex=$legIndex, " +
            "previousSelectedValue=${previousSelectedValue}, " +
            "defaultSelectedValue=${defaultSelectedValue}, " +
            "point=$point)"
    }
}
