/*
 * Request body carrying a required public name, serialized under the key publicName.
 */
package app.user.remote

import com.google.gson.annotations.SerializedName

data class PublicNameUpdateRequest(
        @SerializedName("publicName")
        val publicName: String,
)
