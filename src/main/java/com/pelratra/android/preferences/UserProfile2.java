/*
 * A Gson model of a user's name and home airport, read through getters only.
 */
package com.pelratra.android.preferences;

import com.google.gson.annotations.SerializedName;

public class UserProfile2 {

    /**
     * The fields are final and start as null; Gson fills them by reflection during
     * deserialization, so a missing JSON key leaves its getter returning null.
     */
    @SerializedName("homeAirport")
    private final String homeAirport = null;

    @SerializedName("homeAirportCode")
    private final String homeAirportCode = null;

    /**
     * The JSON key homeAirportImageURL maps to the field named as a path.
     */
    @SerializedName("homeAirportImageURL")
    private final String homeAirportImagePath = null;

    @SerializedName("firstName")
    private final String firstName = null;

    @SerializedName("lastName")
    private final String lastName = null;

    public String getFirstName() {
        return firstName;
    }

    public String getHomeAirport() {
        return homeAirport;
    }

    public String getHomeAirportCode() {
        return homeAirportCode;
    }

    public String getHomeAirportImagePath() {
        return homeAirportImagePath;
    }

    public String getLastName() {
        return lastName;
    }
}
