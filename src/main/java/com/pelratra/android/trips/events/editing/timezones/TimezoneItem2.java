/*
 * One selectable timezone row wrapping a zone id, where null stands for the unspecified choice.
 * Rows sort by their current UTC offset and after every header, and their names are built with the
 * app's datetime formatters.
 */
package com.pelratra.android.trips.events.editing.timezones;

import app.datetime.TimeFormatter;
import app.datetime.TimeZoneFormatters;
import app.trips.display.TimezoneFormatter;
import com.pelratra.android.AppResources;

import android.content.Context;

import java.time.LocalDateTime;
import java.time.format.TextStyle;

class TimezoneItem2 implements TimezoneItem {

    private final String timeZoneId;

    private TimezoneItem2(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public static TimezoneItem create(String timeZoneId) {
        return new TimezoneItem2(timeZoneId);
    }

    @Override
    public int compareTo(TimezoneItem item) {
        // We want all the headers to be sorted at the very top
        if (item instanceof TimezoneHeaderItem) {
            return 1;
        }

        // Offsets are taken at the current local time, so daylight saving can change the order
        // between calls. For example, in January America/New_York gives -18000 and Europe/London
        // gives 0, so New York sorts first.
        int thisZoneOffset = TimeFormatter.getTimeZoneId(getTimeZoneId()).getRules().getOffset(LocalDateTime.now()).getTotalSeconds();
        int thatZoneOffset = TimeFormatter.getTimeZoneId(item.getTimeZoneId()).getRules().getOffset(LocalDateTime.now()).getTotalSeconds();

        if (thisZoneOffset < thatZoneOffset) {
            return -1;
        }
        if (thisZoneOffset > thatZoneOffset) {
            return 1;
        }

        return 0;
    }

    @Override
    public int getItemType() {
        return TimezoneAdapter.ItemType.TIMEZONE.ordinal();
    }

    @Override
    public String getLongDisplayName(Context context) {
        // a null id stands for the unspecified option
        if (timeZoneId == null) {
            return context.getResources().getString(AppResources.StringResources.TRIPS_TIMEZONE_LABEL);
        }

        // The long name combines the zone id with the full-style name from getShortDisplayName.
        return TimezoneFormatter.getTimezoneDisplay(context, timeZoneId, getShortDisplayName(context));
    }

    @Override
    public String getShortDisplayName(Context context) {
        if (timeZoneId == null) {
            return context.getResources().getString(AppResources.StringResources.TRIPS_TIMEZONE_LABEL);
        }

        // Formats the zone's current date-time with the full text style, which gives a full zone
        // name rather than an abbreviation.
        return TimeZoneFormatters.ofTimeZoneStyle(TextStyle.FULL).format(TimeFormatter.getZonedDateTime(timeZoneId));
    }

    @Override
    public String getTimeZoneId() {
        return timeZoneId;
    }

}
