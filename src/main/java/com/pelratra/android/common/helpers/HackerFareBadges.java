package com.pelratra.android.common.helpers;

import android.content.Context;

import com.pelratra.android.R;

/**
 * The labels shown for a split fare (one ticket per direction from different providers): the
 * result and trip badge, and the name that stands in for the provider on a split booking row.
 */
public final class HackerFareBadges {

    private HackerFareBadges() {
    }

    public static String getHackerFareBadge(Context context) {
        return context.getString(R.string.HACKER_FARE_BADGE);
    }

    public static String getHackerFareProvider(Context context) {
        return context.getString(R.string.HACKER_FARE_PROVIDER_NAME);
    }
}
