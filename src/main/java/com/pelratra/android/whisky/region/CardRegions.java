package com.pelratra.android.whisky.region;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The billing regions of one country, read from a string array whose items are "code|name".
 */
public abstract class CardRegions {

    private final List<WhiskyRegion> regions;

    protected CardRegions(Context context, int arrayId) {
        List<WhiskyRegion> list = new ArrayList<>();
        for (String item : context.getResources().getStringArray(arrayId)) {
            int separator = item.indexOf('|');
            list.add(new WhiskyRegion(item.substring(0, separator), item.substring(separator + 1)));
        }
        regions = Collections.unmodifiableList(list);
    }

    public List<WhiskyRegion> getRegions() {
        return regions;
    }
}
