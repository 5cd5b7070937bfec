package app.datetime

/**
 * Format for date based on:
 * month and day - ABREV Month
 * month and day - LONG Month
 * month and day and year
 */
enum class MonthDayFormat {
    /**
     * Add new formats at the end; reordering changes each constant's ordinal.
     */
    MONTH_DAY_ABREV, MONTH_DAY_LONG, MONTH_DAY_YEAR
}
