package app.feed

import home.models.HomeSection

/**
 * Represents a unit
 *
 * @property unitId id of the unit
 * @property vertical vertical where the unit is shown
 * @property source source of the unit
 * @property unit to create instance of [UnitViewModel2]
 */
data class DynamicUnitData(
    val unitId: String,
    val vertical: UnitVertical? = null,
    val source: UnitSource? = null,
    val unit: DynamicUnit? = null
) {
    companion object {
        
        /**
         * Only the id is set; vertical, source and unit stay null.
         */
        fun fromUnitId(unitId: String) = DynamicUnitData(unitId)
        
        /**
         * The enum constant's name becomes unitId, so renaming a HomeSection constant changes the
         * id.
         */
        fun fromClientFeature(unitId: HomeSection) = DynamicUnitData(unitId.name)
    }
}
