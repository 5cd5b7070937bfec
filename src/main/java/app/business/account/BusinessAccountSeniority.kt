package app.business.account

import com.google.gson.annotations.SerializedName

/**
 * Seniority associated with a business account user.
 *
 * @property name The name of the seniority.
 */
data class BusinessAccountSeniority(
    @SerializedName("name") val name: String = ""
)
