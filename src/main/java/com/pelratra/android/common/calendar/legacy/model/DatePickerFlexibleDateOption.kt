/*
 * Maps each flexible-date choice to its day window, its RalviLorKey and its string resources, and
 * rebuilds a choice from a RalviLorKey, a friendly URL key or a Parcel. The API, explore and URL
 * keys are read through ralviLorKey rather than stored here, so both lookups in the companion
 * depend on RalviLorKey staying in step with this enum. Each lookup falls back to EXACT instead of
 * failing, while the Parcel path uses valueOf and throws on an unknown name.
 */
package com.pelratra.android.common.calendar.legacy.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.pelratra.android.common.calendar.legacy.CalendarStringIds
import com.pelratra.android.common.models.RalviLorKey

/**
 * daysBefore and daysAfter widen the chosen date, e.g. PLUS_MINUS_TWO_DAYS (2, 2) spans 5 days.
 * API and URL keys all come from ralviLorKey.
 */
enum class DatePickerFlexibleDateOption(val daysBefore: Int, val daysAfter: Int, val ralviLorKey: RalviLorKey, @field:StringRes @param:StringRes val displayStringId: Int, @field:StringRes @param:StringRes val dateStringId: Int) : Parcelable {
    /**
     * EXACT passes -1 as dateStringId because it has no results-header string, so check for it
     * before resolving that id.
     */
    EXACT(0, 0, RalviLorKey.EXACT, CalendarStringIds.Strings.CALENDAR_LABEL_EXACT, -1),
    MINUS_ONE_DAYS(1, 0, RalviLorKey.MINUS_ONE_DAYS, CalendarStringIds.Strings.CALENDAR_MENU_LABEL_MINUS_ONE_DAY, CalendarStringIds.Strings.RESULTS_HEADER_MINUS_ONE_DAY),
    PLUS_ONE_DAY(0, 1, RalviLorKey.PLUS_ONE_DAY, CalendarStringIds.Strings.CALENDAR_MENU_LABEL_PLUS_ONE_DAY, CalendarStringIds.Strings.RESULTS_HEADER_PLUS_ONE_DAY),
    PLUS_MINUS_ONE_DAY(1, 1, RalviLorKey.PLUS_MINUS_ONE_DAY, CalendarStringIds.Strings.CALENDAR_MENU_LABEL_PLUS_MINUS_ONE_DAY, CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_ONE_DAY),
    PLUS_MINUS_TWO_DAYS(2, 2, RalviLorKey.PLUS_MINUS_TWO_DAYS, CalendarStringIds.Strings.CALENDAR_MENU_LABEL_PLUS_MINUS_TWO_DAYS, CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_TWO_DAYS),
    PLUS_MINUS_THREE_DAYS(3, 3, RalviLorKey.PLUS_MINUS_THREE_DAYS, CalendarStringIds.Strings.CALENDAR_MENU_LABEL_PLUS_MINUS_THREE_DAYS, CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_THREE_DAYS);

    val apiKey: String
        get() = ralviLorKey.apiKey

    val friendlyUrlKey: String
        get() = ralviLorKey.friendlyUrlKey

    /**
     * The first three options reuse their menu label, while the three plus-minus options switch to
     * their V3 results-header strings.
     */
    val displayStringIdV3: Int
        @StringRes
        get() = when (this) {
            EXACT -> displayStringId
            MINUS_ONE_DAYS -> displayStringId
            PLUS_ONE_DAY -> displayStringId
            PLUS_MINUS_ONE_DAY -> CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_ONE_DAY_V3
            PLUS_MINUS_TWO_DAYS -> CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_TWO_DAYS_V3
            PLUS_MINUS_THREE_DAYS -> CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_THREE_DAYS_V3
        }

    /**
     * The return type is nullable because EXACT has no header string. The single-day options give
     * their menu labels, and the plus-minus options give the same V3 strings as displayStringIdV3.
     */
    val displayStringResultsHeaderIdV3: Int?
        @StringRes
        get() = when (this) {
            EXACT -> null
            MINUS_ONE_DAYS -> CalendarStringIds.Strings.CALENDAR_MENU_LABEL_MINUS_ONE_DAY
            PLUS_ONE_DAY -> CalendarStringIds.Strings.CALENDAR_MENU_LABEL_PLUS_ONE_DAY
            PLUS_MINUS_ONE_DAY -> CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_ONE_DAY_V3
            PLUS_MINUS_TWO_DAYS -> CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_TWO_DAYS_V3
            PLUS_MINUS_THREE_DAYS -> CalendarStringIds.Strings.RESULTS_HEADER_PLUS_MINUS_THREE_DAYS_V3
        }

    val exploreApiKey: String
        get() = ralviLorKey.exploreApiKey

    /**
     * Every option except EXACT widens the date by at least one day, so this also means daysBefore
     * + daysAfter > 0.
     */
    val isFlexible: Boolean
        get() = this != EXACT

    override fun describeContents(): Int = 0

    /**
     * Only the constant name is written, which keeps the parcel independent of the field values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerFlexibleDateOption> = DatePickerFlexibleDateOptionCreator()

        /**
         * A null key, or any RalviLorKey not listed here, maps to EXACT rather than throwing.
         */
        @JvmStatic
        fun fromRalviLorKey(ralviLor: RalviLorKey?): DatePickerFlexibleDateOption {
            return when (ralviLor) {
                RalviLorKey.EXACT -> EXACT
                RalviLorKey.PLUS_ONE_DAY -> PLUS_ONE_DAY
                RalviLorKey.MINUS_ONE_DAYS -> MINUS_ONE_DAYS
                RalviLorKey.PLUS_MINUS_ONE_DAY -> PLUS_MINUS_ONE_DAY
                RalviLorKey.PLUS_MINUS_TWO_DAYS -> PLUS_MINUS_TWO_DAYS
                RalviLorKey.PLUS_MINUS_THREE_DAYS -> PLUS_MINUS_THREE_DAYS
                else -> EXACT
            }
        }

        /**
         * Scans values() in declaration order and returns the first option whose RalviLorKey
         * friendlyUrlKey equals target. An unmatched target returns EXACT.
         */
        @JvmStatic
        fun fromFriendlyUrlKey(target: String): DatePickerFlexibleDateOption {
            for (option in DatePickerFlexibleDateOption.values()) {
                if (option.friendlyUrlKey == target) {
                    return option
                }
            }
            return EXACT
        }
    }

    class DatePickerFlexibleDateOptionCreator : Parcelable.Creator<DatePickerFlexibleDateOption> {

        /**
         * valueOf throws if the stored name matches no constant, and !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): DatePickerFlexibleDateOption {
            return DatePickerFlexibleDateOption.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DatePickerFlexibleDateOption?> {
            return arrayOfNulls(size)
        }
    }
}
