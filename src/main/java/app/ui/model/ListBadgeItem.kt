/*
 * Gson-parsed badge entry whose style field reuses TripEventType; both fields may be null.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

data class ListBadgeItem(

    @SerializedName("localizedDescription")
    val localizedDescription: String? = null,

    @SerializedName("style")
    val style: TripEventType? = null,
)
