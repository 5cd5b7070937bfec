package dates

/**
 * How far a chosen date may move: exact, or one to three days either side. The ordinal doubles as
 * the id of the flex chip that shows the type.
 */
enum class FlexDateType {
    EXACT,
    MINUS_ONE_DAY,
    PLUS_ONE_DAY,
    PLUS_MINUS_ONE_DAY,
    PLUS_MINUS_TWO_DAYS,
    PLUS_MINUS_THREE_DAYS
}
