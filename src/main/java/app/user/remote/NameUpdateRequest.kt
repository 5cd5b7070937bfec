/*
 * Request body for a name change; both names are optional and default to null.
 */
package app.user.remote

import com.google.gson.annotations.SerializedName

data class NameUpdateRequest(
        @SerializedName("firstName")
        val firstName: String? = null,
        @SerializedName("lastName")
        val lastName: String? = null,
)
