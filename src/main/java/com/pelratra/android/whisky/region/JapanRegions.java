/*
 * Japan's billing regions, parsed by the CardRegions constructor from the WHISKY_REGIONS_JP string
 * array.
 */
package com.pelratra.android.whisky.region;

import android.content.Context;

import com.pelratra.android.AppResources;

public class JapanRegions extends CardRegions {

    public JapanRegions(Context context) {
        super(context, AppResources.ArrayResources.WHISKY_REGIONS_JP);
    }
}
