/*
 * Canada's billing regions, parsed by the CardRegions constructor from the WHISKY_REGIONS_CA
 * string array.
 */
package com.pelratra.android.whisky.region;

import android.content.Context;

import com.pelratra.android.AppResources;

public class CanadaRegions extends CardRegions {

    public CanadaRegions(Context context) {
        super(context, AppResources.ArrayResources.WHISKY_REGIONS_CA);
    }
}
