/*
 * The US billing regions, parsed by the CardRegions constructor from the WHISKY_REGIONS_US string
 * array.
 */
package com.pelratra.android.whisky.region;

import android.content.Context;

import com.pelratra.android.AppResources;

public class UsRegions extends CardRegions {

    public UsRegions(Context context) {
        super(context, AppResources.ArrayResources.WHISKY_REGIONS_US);
    }
}
