/*
 * Serves as a Gson adapter that turns one JSON object into the matching SmartyResultBase subclass.
 * It reads the loctype string and looks it up in LocationType. Gson then deserializes the same
 * JSON again as that type's class. An unrecognized key is logged together with the SmartyKind
 * given to the constructor and maps to UNKNOWN, which produces null. An object without loctype
 * also produces null.
 */
package com.pelratra.android.smarty.model;

import kotlin.Unit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.smarty.SmartyKind;

import java.lang.reflect.Type;

public class SmartyResultDeserializer implements JsonDeserializer<SmartyResultBase> {

    public enum LocationType {
        AIRPORT("ap", SmartyResultAirport.class),
        CITY("city", SmartyResultCity.class),
        COUNTRY("ctry", SmartyResultCountry.class),
        COUNTRY_GROUP("ctgroup", SmartyResultCountryGroup.class),
        HOTEL("hotel", SmartyResultHotel.class),
        HOTEL_BRAND("br", SmartyResultHotelBrand.class),
        GOOGLE_PLACE("google_place", SmartyResultGooglePlace.class),
        HOTEL_BRAND_GROUP("brg", SmartyResultHotelBrandGroup.class),
        LANDMARK("lm", SmartyResultLandmark.class),
        REGION("reg", SmartyResultRegion.class),
        AIRLINE("al", SmartyResultAirline.class),
        NEIGHBORHOOD("hood", SmartyResultNeighborhood.class),
        FREE_REGION("freereg", SmartyResultFreeRegion.class),
        SUB_REGION("subreg", SmartyResultSubRegion.class),
        ADDRESS("addr", SmartyResultAddress.class),
        HOTEL_CHAIN("brand", SmartyHotelChain.class),
        OFFICE("office", SmartyResultOffice.class),
        RESTAURANT("rest", SmartyResultRestaurant.class),
        RAIL("rail", SmartyResultRail.class),

        /**
         * Has no result class, so its deserialize returns null. The key "FAKE" maps here directly,
         * and in that case nothing is logged.
         */
        UNKNOWN("FAKE", null),;

        private final String locationTypeApiKey;
        private final Class<? extends SmartyResultBase> resultClass;

        public static LocationType fromApiKey(String apiKey) {
            return fromApiKey(apiKey, null);
        }

        /**
         * Scans every constant and compares the API key exactly and case-sensitively. A null key
         * matches nothing and falls through to the log and UNKNOWN.
         */
        public static LocationType fromApiKey(String apiKey, final SmartyKind smartyKind) {
            for (LocationType type : values()) {
                if (type.locationTypeApiKey.equals(apiKey)) {
                    return type;
                }
            }
            // The extras record which SmartyKind asked and the key that did not match. smartyKind
            // is null when the one-argument overload is used.
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "no SmartyType for API key", null, builder -> {
                builder.addExtra("smartyKind", smartyKind != null ? smartyKind.name() : null);
                builder.addExtra("apiKey", apiKey);
                return Unit.INSTANCE;
            });
            return UNKNOWN;
        }

        LocationType(String locationTypeApiKey, Class<? extends SmartyResultBase> resultClass) {
            this.locationTypeApiKey = locationTypeApiKey;
            this.resultClass = resultClass;
        }

        /**
         * Hands the JSON back to Gson's context with the concrete class, so that class's own
         * annotated fields get filled.
         */
        public SmartyResultBase deserialize(JsonDeserializationContext context, JsonElement json) {
            if (resultClass != null) {
                return context.deserialize(json, resultClass);
            }
            return null;
        }

        public String getLocationTypeApiKey() {
            return locationTypeApiKey;
        }

    }

    private final SmartyKind smartyKind;

    public SmartyResultDeserializer(SmartyKind smartyKind) {
        this.smartyKind = smartyKind;
    }

    @Override
    public SmartyResultBase deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object, so an array or a primitive
        // fails here instead of yielding null.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has(SmartyResultBase.LOCATION_TYPE_FIELD_NAME)) {
            String locationTypeApiKey = jsonObject.get(SmartyResultBase.LOCATION_TYPE_FIELD_NAME).getAsString();
            return LocationType.fromApiKey(locationTypeApiKey, smartyKind).deserialize(context, json);
        }
        // no location type field
        return null;
    }

}
