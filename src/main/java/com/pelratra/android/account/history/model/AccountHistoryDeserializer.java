package com.pelratra.android.account.history.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads one search of the account's history as the class its "vertical" names (SearchType).
 * A search without a vertical, or with one no SearchType knows, reads as null.
 */
public class AccountHistoryDeserializer implements JsonDeserializer<AccountHistorySearchBase> {

    @Override
    public AccountHistorySearchBase deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        if (!jsonObject.has(AccountHistorySearchBase.VERTICAL_FIELD_KEY)) {
            return null;
        }
        String vertical = jsonObject.get(AccountHistorySearchBase.VERTICAL_FIELD_KEY).getAsString();
        return SearchType.fromApiKey(vertical).deserialize(context, json);
    }
}
