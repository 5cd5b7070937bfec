package app.user.remote

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile as the server sends it. Fields missing from the JSON keep their
 * defaults.
 */
data class UserProfileInput(
        @SerializedName("emailLogin")
        val emailLogin: String = "",
        @SerializedName("firstName")
        val firstName: String? = null,
        @SerializedName("lastName")
        val lastName: String? = null,
        @SerializedName("accountName")
        val accountName: String? = null,
        @SerializedName("profilePictureUrl")
        val profilePictureUrl: String? = null,
        @SerializedName("socialPictureUrl")
        val socialPictureUrl: String? = null,
        @SerializedName("emailSite")
        val emailSite: String? = null,
        @SerializedName("publicName")
        val publicName: String? = null,
        @SerializedName("isBusinessMode")
        val isBusinessMode: Boolean = false,
        @SerializedName("isK4BPTCSelectionAllowed")
        val isK4BPTCSelectionAllowed: Boolean? = null,
        @SerializedName("canChangeEmail")
        val canChangeEmail: Boolean? = null,
        @SerializedName("hasPasskey")
        val hasPasskey: Boolean? = null,
        @SerializedName("hasPasswordSet")
        val hasPasswordSet: Boolean? = null,
        @SerializedName("hasCompanyCardAssigned")
        val hasCompanyCardAssigned: Boolean? = null,
        @SerializedName("company")
        val company: RemoteCompany? = null,
        @SerializedName("homeAirport")
        val homeAirport: RemoteHomeAirport? = null,
        @SerializedName("socialConnections")
        val socialConnections: List<RemoteSocialConnection> = emptyList(),
        @SerializedName("businessFeatures")
        val businessFeatures: List<String> = emptyList(),
)
