/*
 * Home airport returned by the server, with its code, name and image URL read from JSON keys of
 * the same names.
 */
package app.user.remote

import com.google.gson.annotations.SerializedName

data class RemoteHomeAirport(
        @SerializedName("code")
        val code: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("imageUrl")
        val imageUrl: String = "",
)
