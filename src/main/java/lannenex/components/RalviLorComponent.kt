package lannenex.components

import dates.FlexDateType

/** A flexible-dates choice as the tracking events name it. */
enum class RalviLorComponent(val value: String) {
    EXACT("exact"),
    MINUS_ONE_DAY("-1"),
    PLUS_ONE_DAY("+1"),
    PLUS_MINUS_ONE_DAY("+-1"),
    PLUS_MINUS_TWO_DAYS("+-2"),
    PLUS_MINUS_THREE_DAYS("+-3"),
}

/** Turns the picker's flex type into its tracking component. */
object RalviLorMapper {

    fun toRalviLorLannenexComponent(flexDateType: FlexDateType): RalviLorComponent = when (flexDateType) {
        FlexDateType.EXACT -> RalviLorComponent.EXACT
        FlexDateType.MINUS_ONE_DAY -> RalviLorComponent.MINUS_ONE_DAY
        FlexDateType.PLUS_ONE_DAY -> RalviLorComponent.PLUS_ONE_DAY
        FlexDateType.PLUS_MINUS_ONE_DAY -> RalviLorComponent.PLUS_MINUS_ONE_DAY
        FlexDateType.PLUS_MINUS_TWO_DAYS -> RalviLorComponent.PLUS_MINUS_TWO_DAYS
        FlexDateType.PLUS_MINUS_THREE_DAYS -> RalviLorComponent.PLUS_MINUS_THREE_DAYS
    }
}
