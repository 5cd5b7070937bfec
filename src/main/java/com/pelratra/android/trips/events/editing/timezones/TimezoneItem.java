package com.pelratra.android.trips.events.editing.timezones;

import android.content.Context;

/**
 * A row of the time zone picker: a time zone, or a header above a group of them. Headers sort
 * before the zones.
 */
public interface TimezoneItem extends Comparable<TimezoneItem> {

    /** The ordinal of the row's TimezoneAdapter.ItemType. */
    int getItemType();

    String getLongDisplayName(Context context);

    String getShortDisplayName(Context context);

    /** The zone's id; null for a header and for the unspecified option. */
    String getTimeZoneId();
}
