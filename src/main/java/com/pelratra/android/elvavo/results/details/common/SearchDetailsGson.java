/*
 * An enum singleton that builds one Retrofit converter factory when the enum is initialized,
 * backed by a Gson instance. That Gson instance has extra adapters registered for
 * ProviderDisplayDataItem and for its type enum.
 */
package com.pelratra.android.elvavo.results.details.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderDisplayDataItemType;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Converter;

public enum SearchDetailsGson {

    INSTANCE;

    private final Converter.Factory gsonConverter;

    SearchDetailsGson() {
        Gson gson = createGsonForSearchDetailsResponse();
        gsonConverter = GsonConverterFactory.create(gson);
    }

    public Converter.Factory getGsonConverter() {
        return gsonConverter;
    }

    /**
     * Builds a new Gson instance on each call, so code outside Retrofit can get the same
     * configuration.
     */
    public static Gson createGsonForSearchDetailsResponse() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(ProviderDisplayDataItem.generateProviderDisplayDataItemAdapterFactory())
                .registerTypeAdapter(ProviderDisplayDataItemType.class, new ProviderDisplayDataItem.ProviderDisplayDataItemTypeAdapter())
                .create();
    }

}
