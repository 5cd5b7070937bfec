/*
 * A non-selectable header row for one timezone group. It holds the group's constant name and shows
 * that group's localized label as both its long and short name.
 */
package com.pelratra.android.trips.events.editing.timezones;

import android.content.Context;

class TimezoneHeaderItem implements TimezoneItem {

    /**
     * Must be a TimezoneGroup constant name; any other value makes valueOf throw
     * IllegalArgumentException when the header is displayed.
     */
    private final String timezoneType;

    public TimezoneHeaderItem(String timezoneType) {
        this.timezoneType = timezoneType;
    }

    public static TimezoneHeaderItem create(String timezoneType) {
        return new TimezoneHeaderItem(timezoneType);
    }

    @Override
    public int getItemType() {
        return TimezoneAdapter.ItemType.HEADER.ordinal();
    }

    @Override
    public int compareTo(TimezoneItem o) {
        // Headers sort before every other item.
        return -1;
    }

    @Override
    public String getLongDisplayName(Context context) {
        return TimezoneAdapter.TimezoneGroup.valueOf(timezoneType).displayString(context);
    }

    @Override
    public String getShortDisplayName(Context context) {
        return TimezoneAdapter.TimezoneGroup.valueOf(timezoneType).displayString(context);
    }

    @Override
    public String getTimeZoneId() {
        // Callers must check getItemType before asking for an id; headers always throw here.
        throw new IllegalStateException("TimeZoneHeaderItem does not have a timezone id");
    }

}
