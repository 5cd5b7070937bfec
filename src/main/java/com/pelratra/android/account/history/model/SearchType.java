/*
 * Maps a history entry's vertical API key to the class that Gson should build for it, with UNKNOWN
 * as the fallback that deserializes to null.
 */
package com.pelratra.android.account.history.model;

import kotlin.Unit;

import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.Logger;

public enum SearchType {

    FLIGHTS("flights", AccountHistoryFlightSearch.class),
    HOTELS("hotels", AccountHistoryHotelSearch.class),
    CARS("cars", AccountHistoryCarSearch.class),
    /**
     * UNKNOWN has no class, so deserialize returns null for it.
     */
    UNKNOWN("FAKE", null);

    private final String apiKey;
    private final Class<? extends AccountHistorySearchBase> clazz;

    SearchType(final String apiKey, final Class<? extends AccountHistorySearchBase> clazz) {
        this.apiKey = apiKey;
        this.clazz = clazz;
    }

    /**
     * Keys must match exactly, case included; an unmatched key, null included, is logged with the
     * key as an extra and gives UNKNOWN without throwing.
     */
    public static SearchType fromApiKey(final String key) {
        for (SearchType type : SearchType.values()) {
            if (type.apiKey.equals(key)) {
                return type;
            }
        }
        LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "no SearchType for API key", null, builder -> {
            builder.addExtra("apiKey", key);
            return Unit.INSTANCE;
        });
        return UNKNOWN;
    }

    public AccountHistorySearchBase deserialize(com.google.gson.JsonDeserializationContext context, com.google.gson.JsonElement json) {
        // The cast is needed because the Gson context returns a generic type; the null result for
        // UNKNOWN must be handled by callers.
        return clazz != null ? (AccountHistorySearchBase) context.deserialize(json, clazz) : null;
    }

}
