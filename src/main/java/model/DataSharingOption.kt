package model

import com.google.gson.annotations.SerializedName

/** One data sharing option of the account: its key, learn-more link and whether consent is given. */
data class DataSharingOption(
    @SerializedName("key")
    val key: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("consentGiven")
    private val consentGiven: Boolean,
) {
    fun isConsentGiven(): Boolean = consentGiven
}

/** A change of one data sharing option's consent. */
data class DataSharingOptionUpdate(
    @SerializedName("consentGiven")
    val consentGiven: Boolean,
    @SerializedName("key")
    val key: String,
)
