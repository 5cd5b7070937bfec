/*
 * Gson-mapped user details nested in a login response.
 */
package com.pelratra.android.core.user.login

import com.google.gson.annotations.SerializedName

data class LoginResponseUserInfo(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("obfuscatedUid")
    val obfuscatedUid: String? = null,
    @SerializedName("userEmail")
    val userEmail: String = "",
    @SerializedName("profilePictureUrl")
    val profilePictureUrl: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("accountName")
    val accountName: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("accountInitial")
    val accountInitial: String? = null,
)
