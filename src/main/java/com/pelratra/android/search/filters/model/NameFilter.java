/*
 * Models a name-based filter built from a Smarty search result for a hotel, brand or brand group,
 * keeping its display label, entity type and id. EntityType matches the result's class to pick a
 * constant, and that constant pulls the id out of the matching subclass. Equality and hashing use
 * only the id and type. shows compares the stored id with the id a caller-supplied resolver
 * returns for the same type. Instances travel through a Parcel as label, id, then type.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.functions.Func1;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.smarty.model.SmartyResultHotelBrand;
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup;

/**
 * <p>
 * Model object of an item that could be selected from search fetched Smarty results.
 */
@SuppressWarnings("WeakerAccess")
public class NameFilter implements Parcelable {

    public static final Parcelable.Creator<NameFilter> CREATOR = new Parcelable.Creator<NameFilter>() {
        @Override
        public NameFilter createFromParcel(Parcel in) {
            return new NameFilter(in);
        }

        @Override
        public NameFilter[] newArray(int size) {
            return new NameFilter[size];
        }
    };

    /**
     * Each constant ties a SmartyResultBase subclass to a location type's API key and a string
     * resource for an unknown label.
     */
    public enum EntityType {
        HOTEL(SmartyResultHotel.class, SmartyResultDeserializer.LocationType.HOTEL, AppResources.StringRes.FILTERS_NAME_BRAND_UNKNOWN_PROPERTY) {
            @Override
            protected String getIdFromSmarty(final SmartyResultBase smartyResult) {
                SmartyResultHotel hotel = (SmartyResultHotel) smartyResult;
                return hotel.getHotelId();
            }
        },
        BRAND(SmartyResultHotelBrand.class, SmartyResultDeserializer.LocationType.HOTEL_BRAND, AppResources.StringRes.FILTERS_NAME_BRAND_UNKNOWN_BRAND) {
            @Override
            protected String getIdFromSmarty(final SmartyResultBase smartyResult) {
                SmartyResultHotelBrand brand = (SmartyResultHotelBrand) smartyResult;
                return brand.getBrandId();
            }
        },
        BRAND_GROUP(SmartyResultHotelBrandGroup.class, SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP, AppResources.StringRes.FILTERS_NAME_BRAND_UNKNOWN_BRAND_GROUP) {
            @Override
            protected String getIdFromSmarty(final SmartyResultBase smartyResult) {
                SmartyResultHotelBrandGroup brandGroup = (SmartyResultHotelBrandGroup) smartyResult;
                return brandGroup.getBrandGroupId();
            }
        };

        private final Class<? extends SmartyResultBase> smartyClass;
        private final String smartyTypeKey;
        private final int unkownLabelResId;

        EntityType(Class<? extends SmartyResultBase> smartyClass, SmartyResultDeserializer.LocationType locationType,
                   int unknownLabelResId) {
            this.smartyClass = smartyClass;
            this.unkownLabelResId = unknownLabelResId;
            // Resolves the API key once, when the constant is created.
            this.smartyTypeKey = locationType.getLocationTypeApiKey();
        }

        /**
         * Checks constants in declaration order and returns the first whose class accepts the
         * result. A result matching none of the three classes throws IllegalArgumentException.
         */
        private static EntityType fromSmartyResult(SmartyResultBase smartyResult) {
            for (EntityType entityType : EntityType.values()) {
                if (entityType.smartyClass.isInstance(smartyResult)) {
                    return entityType;
                }
            }
            throw new IllegalArgumentException("unexpected SmartyResultBase subclass: " +
                    smartyResult.getClass().getSimpleName());
        }

        private int getUnknownLabelResId() {
            return unkownLabelResId;
        }

        static EntityType resolveType(SmartyResultBase smartyResult) {
            return fromSmartyResult(smartyResult);
        }

        /**
         * Each constant casts to its own Smarty subclass, so it must receive a result that
         * fromSmartyResult matched to that constant.
         */
        protected abstract String getIdFromSmarty(final SmartyResultBase smartyResult);

        public String getSmartyTypeKey() {
            return this.smartyTypeKey;
        }
    }

    @SerializedName("label")
    private final String label;

    @SerializedName("type")
    private final EntityType type;

    @SerializedName("code")
    private final String id;

    public NameFilter(SmartyResultBase smartyResult) {
        this.label = smartyResult.getLocalizedDisplayName();
        // The type must be resolved before the id, because the id extractor is chosen by the type.
        this.type = EntityType.resolveType(smartyResult);
        this.id = this.type.getIdFromSmarty(smartyResult);
    }

    private NameFilter(Parcel in) {
        label = in.readString();
        id = in.readString();
        // The read order label, id, type must match writeToParcel.
        type = ParcelUtils.readEnum(in, EntityType.class);
    }

    public NameFilter(String label, String id, EntityType type) {
        this.label = label;
        this.id = id;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NameFilter that = (NameFilter) o;
        // The label is left out, so filters with the same id and type but different labels compare
        // equal; hashCode uses the same two fields.
        return ObjectUtils.eq(id, that.id)
                && ObjectUtils.eq(type, that.type);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public EntityType getType() {
        return type;
    }

    public int hashCode() {
        int result = 1;
        result = HashUtils.updateHash(result, id);
        result = HashUtils.updateHash(result, type);
        return result;
    }

    /**
     * Returns <code>true</code> if the id resolved for this NameFilter's type matches the stored
     * id of this NameFilter. Null values returned by the resolver are considered negative
     * results by the filter.
     *
     * @param idResolver the function used to provide the id of the smarty object for a type
     * @return true if the filter applies to a valid smarty object
     */
    public boolean shows(Func1<EntityType, String> idResolver) {
        // A null stored id never shows. Otherwise the resolver gets this filter's type, and a null
        // or different id it returns gives false.
        return id != null && id.equals(idResolver.call(type));
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(id);
        ParcelUtils.writeEnum(dest, type);
    }
}
