/*
 * Declares the two resource IDs that a calendar day's colors come from.
 */
package calendar.day.colors

interface DayColors {
    val dayBackgroundColorRes: Int
    val dayTextColorRes: Int
}
