package com.pelratra.android.account.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A user of the business account, as the travel arranger lists and the user lookup give it: the
 * user id and email, the display name ([title]), the profile picture's path on the server and the
 * user's role in the company.
 */
@Parcelize
data class BusinessAccount(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("profileImagePath") val profileImagePath: String = "",
    @SerializedName("role") val role: Role? = null,
) : Parcelable {

    @Parcelize
    data class Role(@SerializedName("roleName") val roleName: String?) : Parcelable
}
