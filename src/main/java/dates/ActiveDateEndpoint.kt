package dates

/**
 * Which end of a date range the picker is editing: the start date, the end date, or neither.
 */
enum class ActiveDateEndpoint {
    START,
    END,
    NONE
}
