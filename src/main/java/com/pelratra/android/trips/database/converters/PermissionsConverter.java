/*
 * Turns Permissions into a JSON string with Gson and parses it back, making a new Gson instance on
 * each call.
 */
package com.pelratra.android.trips.database.converters;

import com.google.gson.Gson;
import com.pelratra.android.trips.models.details.Permissions;

public class PermissionsConverter {

    public static String fromPermissions(Permissions permissions){
        return new Gson().toJson(permissions);
    }

    public static Permissions toPermissions(String permissionsStr){
        return new Gson().fromJson(permissionsStr, Permissions.class);
    }
}
