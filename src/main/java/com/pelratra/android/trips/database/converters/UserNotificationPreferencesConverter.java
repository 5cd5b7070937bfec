/*
 * Turns UserNotificationPreferences into a JSON string with Gson and parses such a string back
 * into that class. Each call makes a new Gson instance, and a null string parses to null.
 */
package com.pelratra.android.trips.database.converters;

import com.google.gson.Gson;
import com.pelratra.android.trips.models.details.UserNotificationPreferences;

public class UserNotificationPreferencesConverter {

    public static String fromUserNotificationPreferences(UserNotificationPreferences permissions){
        return new Gson().toJson(permissions);
    }

    public static UserNotificationPreferences toUserNotificationPreferences(String permissionsStr){
        return new Gson().fromJson(permissionsStr, UserNotificationPreferences.class);
    }
}
