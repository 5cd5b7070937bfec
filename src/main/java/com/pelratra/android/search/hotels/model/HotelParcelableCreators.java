/*
 * Exposes the static Parcelable.Creator objects of several hotel, filter and Iris model types
 * through static getters. Each method returns the CREATOR field of the class named in its return
 * type, so callers get a typed creator value instead of reading the field directly.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcelable;

import com.pelratra.android.core.iris.IrisUrl;
import com.pelratra.android.search.filters.model.NamesFilter;
import com.pelratra.android.search.hotels.model.deals.StayDetailRoomGroup;

public class HotelParcelableCreators {

    public static Parcelable.Creator<HotelMemberRateDetails> getHotelMemberRateDetailsCreator() {
        return HotelMemberRateDetails.CREATOR;
    }

    /**
     * NamesFilter comes from the shared filters model package but is exposed here under a
     * hotel-prefixed getter name.
     */
    public static Parcelable.Creator<NamesFilter> getHotelNamesFilterCreator() {
        return NamesFilter.CREATOR;
    }

    public static Parcelable.Creator<HotelProviderCashBack> getHotelProviderCashBackCreator() {
        return HotelProviderCashBack.CREATOR;
    }

    public static Parcelable.Creator<IrisPriceModes> getIrisPriceModesCreator() {
        return IrisPriceModes.CREATOR;
    }

    public static Parcelable.Creator<IrisUrl> getIrisUrlCreator() {
        return IrisUrl.CREATOR;
    }

    public static Parcelable.Creator<StayDetailRoomGroup> getStayDetailRoomGroupsCreator() {
        return StayDetailRoomGroup.CREATOR;
    }
}
