/*
 * Builds fallback origin, destination and city results by reading JSON text from string resources
 * and parsing it with Gson into the model classes. Each call reads the resource and parses it
 * again, so callers get a new object every time rather than a shared instance.
 */
package com.pelratra.android.smarty.model;

import android.content.Context;

import com.google.gson.Gson;
import com.pelratra.android.appbase.AppResources;

public class SmartyDefaults {

    /**
     * A private constructor leaves the static factory methods as the class's only use.
     */
    private SmartyDefaults() {
        // do not instantiate
    }

    public static SmartyResultAirport defaultOrigin(Context context) {
        String origin = context.getString(AppResources.StringRes.smarty_default_origin_json);
        // The class literal passed to fromJson decides which model's fields the JSON keys fill;
        // the city default below uses SmartyResultCity instead.
        return new Gson().fromJson(origin, SmartyResultAirport.class);
    }

    public static SmartyResultAirport defaultDestination(Context context) {
        String destination = context.getString(AppResources.StringRes.smarty_default_destination_json);
        return new Gson().fromJson(destination, SmartyResultAirport.class);
    }

    public static SmartyResultCity defaultCity(Context context) {
        String city = context.getString(AppResources.StringRes.smarty_default_city_json);
        return new Gson().fromJson(city, SmartyResultCity.class);
    }

}
