/*
 * Models a server error body: a URL, a list of coded errors and an optional top-level code.
 * Lookups are derived from the list: the set of codes, a joined message, the first readable
 * description and named checks built on isErrorOf. fromResponse parses a Retrofit error body with
 * a new Gson and gives null on any failure.
 */
package com.pelratra.android.core.error

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response

data class IrisErrorResponse(
    @SerializedName("url")
    val url: String = "",

    @SerializedName("errors")
    val errors: List<IrisError> = emptyList(),

    @SerializedName("errorCode")
    val errorCode: String? = null,
) {
    val isEmpty: Boolean
        get() = url.isEmpty() && errors.isEmpty()

    val errorCodes: Set<String>
        get() = errors.map { it.errorCode }.toSet()

    /**
     * Joined with ", ", so errors coded A and B give "A, B".
     */
    val errorMessage: String
        get() = errors.joinToString(transform = { it.errorCode })

    val firstLocalizedError: String?
        get() = errors
            .firstOrNull {
                !it.localizedErrorDescription.isNullOrEmpty() || !it.errorDescription.isNullOrEmpty()
            }?.let {
                // Uses the localized text unless it is null, then the plain description.
                it.localizedErrorDescription ?: it.errorDescription
            }

    val isForbiddenCountryError: Boolean
        get() = isErrorOf("FORBIDDEN_COUNTRY_SEARCHING")

    val isTravelPolicyError: Boolean
        get() = isErrorOf("TRAVEL_POLICY_ERROR")

    val isInvalidSession: Boolean
        get() = isErrorOf("INVALID_SESSION")

    fun containsError(errorCode: String): Boolean = isErrorOf(errorCode)

    companion object {
        /** The error body of a failed [response]; null when it has none or it is not of this shape. */
        @JvmStatic
        fun fromResponse(response: Response<*>): IrisErrorResponse? = try {
            response.errorBody()?.string()?.let { Gson().fromJson(it, IrisErrorResponse::class.java) }
        } catch (e: Exception) {
            null
        }
    }
}
