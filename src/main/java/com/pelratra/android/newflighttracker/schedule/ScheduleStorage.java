/*
 * Keeps the last picked schedule airport's code and city in a private SharedPreferences file,
 * through static methods only.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.pelratra.android.smarty.model.SmartyResultAirport;

/**
 * Stores the airport code and the airport city of the last picked schedule airport.
 */
public class ScheduleStorage {

    private static final String NAME_PREFERENCES = "ScheduleStorage.NAME_PREFERENCES";
    private static final String KEY_AIRPORT_CODE = "ScheduleStorage.KEY_AIRPORT_CODE";
    private static final String KEY_CITY = "ScheduleStorage.KEY_CITY";

    private ScheduleStorage() {
        throw new AssertionError("static methods only");
    }

    private static SharedPreferences getStorage(Context context) {
        // Every method opens the same private preferences file by name.
        return context.getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Nullable
    public static String getAirportCode(Context context) {
        // Returns null when no airport has been stored yet.
        return getStorage(context).getString(KEY_AIRPORT_CODE, null);
    }

    @Nullable
    public static String getCity(Context context) {
        return getStorage(context).getString(KEY_CITY, null);
    }

    public static void readSmartyAirport(Context context, SmartyResultAirport result) {
        String airportCode = result.getAirportCode();

        // Writes only when the code differs from the stored one. Code and city are written in one
        // edit so they stay paired, and apply() saves the change asynchronously.
        if (!airportCode.equals(getAirportCode(context))) {
            getStorage(context).edit()
                    .putString(KEY_AIRPORT_CODE, airportCode)
                    .putString(KEY_CITY, result.getLocalizedCityName())
                    .apply();
        }
    }
}
