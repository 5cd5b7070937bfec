/*
 * Reply to deleting a profile picture, holding an optional social picture URL.
 */
package app.user.remote

import com.google.gson.annotations.SerializedName

data class DeleteUserProfilePictureResponse(
        @SerializedName("socialPictureUrl")
        val socialPictureUrl: String? = null,
)
