/*
 * Exposes the Parcelable creators of the explore query and filter state through static getters, so
 * callers can rebuild those objects from a Parcel.
 */
package com.pelratra.android.explore;

import android.os.Parcelable;

import com.pelratra.android.explore.model.ExploreFilterState;
import com.pelratra.android.explore.net.ExploreQuery;

public class ExploreCreators {

    public static Parcelable.Creator<ExploreQuery> getExploreQueryCreator() {
        return ExploreQuery.CREATOR;
    }

    public static Parcelable.Creator<ExploreFilterState> getExploreFilterStateCreator() {
        return ExploreFilterState.CREATOR;
    }
}
