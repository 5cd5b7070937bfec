/*
 * Lists the flexible-date choices for the date picker: each pairs a day count before and after the
 * date with a RalviLorKey and two string resources, and forwards the key's API and URL keys. The
 * two lookup functions turn a key or a friendly-URL string back into an option, falling back to
 * EXACT when nothing matches. Parceling writes only the constant's name, which ParcelCreator reads
 * back with valueOf.
 */
package com.pelratra.android.dateselector.calendar.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.pelratra.android.AppResources
import com.pelratra.android.common.models.RalviLorKey

enum class DatePickerFlexibleDateOption(
    val daysBefore: Int,
    val daysAfter: Int,
    val ralviLorKey: RalviLorKey,
    @StringRes val displayStringId: Int,
    @StringRes val dateStringId: Int
) : Parcelable {

    /**
     * EXACT adds no days on either side and gives -1 where the other options give a results-header
     * string id.
     */
    EXACT(0, 0, RalviLorKey.EXACT, AppResources.StringIds.CALENDAR_LABEL_EXACT, -1),

    MINUS_ONE_DAYS(
        1,
        0,
        RalviLorKey.MINUS_ONE_DAYS,
        AppResources.StringIds.CALENDAR_MENU_LABEL_MINUS_ONE_DAY,
        AppResources.StringIds.RESULTS_HEADER_MINUS_ONE_DAY
    ),
    PLUS_ONE_DAY(
        0,
        1,
        RalviLorKey.PLUS_ONE_DAY,
        AppResources.StringIds.CALENDAR_MENU_LABEL_PLUS_ONE_DAY,
        AppResources.StringIds.RESULTS_HEADER_PLUS_ONE_DAY
    ),
    PLUS_MINUS_ONE_DAY(
        1,
        1,
        RalviLorKey.PLUS_MINUS_ONE_DAY,
        AppResources.StringIds.CALENDAR_MENU_LABEL_PLUS_MINUS_ONE_DAY,
        AppResources.StringIds.RESULTS_HEADER_PLUS_MINUS_ONE_DAY
    ),
    PLUS_MINUS_TWO_DAYS(
        2,
        2,
        RalviLorKey.PLUS_MINUS_TWO_DAYS,
        AppResources.StringIds.CALENDAR_MENU_LABEL_PLUS_MINUS_TWO_DAYS,
        AppResources.StringIds.RESULTS_HEADER_PLUS_MINUS_TWO_DAYS
    ),
    PLUS_MINUS_THREE_DAYS(
        3,
        3,
        RalviLorKey.PLUS_MINUS_THREE_DAYS,
        AppResources.StringIds.CALENDAR_MENU_LABEL_PLUS_MINUS_THREE_DAYS,
        AppResources.StringIds.RESULTS_HEADER_PLUS_MINUS_THREE_DAYS
    );

    val apiKey
        get() = ralviLorKey.apiKey

    val exploreApiKey
        get() = ralviLorKey.exploreApiKey

    val friendlyUrlKey
        get() = ralviLorKey.friendlyUrlKey

    /**
     * Every option other than EXACT counts as flexible, including the one-sided MINUS_ONE_DAYS and
     * PLUS_ONE_DAY.
     */
    val isFlexible: Boolean
        get() = this != EXACT

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<DatePickerFlexibleDateOption> {

        override fun createFromParcel(parcel: Parcel): DatePickerFlexibleDateOption {
            // A null string fails the !! check, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return DatePickerFlexibleDateOption.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DatePickerFlexibleDateOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerFlexibleDateOption> = ParcelCreator()

        @JvmStatic
        fun fromRalviLorKey(ralviLor: RalviLorKey?): DatePickerFlexibleDateOption {
            // A null key or any key not listed here falls back to EXACT.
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

        @JvmStatic
        fun fromFriendlyUrlKey(target: String): DatePickerFlexibleDateOption {
            // Scans in declaration order and returns the first option whose friendly-URL key
            // matches, so an unmatched string yields EXACT.
            for (option in values()) {
                if (option.friendlyUrlKey == target) {
                    return option
                }
            }
            return EXACT
        }
    }
}
