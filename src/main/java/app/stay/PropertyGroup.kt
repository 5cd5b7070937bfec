/*
 * Describes one group of listings by type code, with localized name, secondary and description
 * texts, a count and a selected flag.
 */
package app.stay

data class PropertyGroup(
        val propertyGroupCode: ListingType?,
        val localizedName: String,
        val localizedSecondaryDisplay: String,
        val localizedDescription: String,
        val count: Int,
        val isSelected: Boolean
) {
    /**
     * The output label differs from the class name; all six fields appear in declaration order.
     */
    override fun toString(): String =
        "StayPropertyGroup(propertyGroupCode=$propertyGroupCode, localizedName=$localizedName" +
                ", localizedSecondaryDisplay=$localizedSecondaryDisplay, localizedDescription=" +
                "$localizedDescription, count=$count, isSelected=$isSelected)"
}
