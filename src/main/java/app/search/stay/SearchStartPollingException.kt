/*
 * Four error kinds. kotlinx JSON writes each as its lowercase @SerialName, while SearchConverters
 * stores the Kotlin constant name, so the two encodings are not interchangeable.
 */
package app.search.stay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.local.model.SearchStartPollingException")
enum class SearchStartPollingException {
    @SerialName("captcha_required")
    CAPTCHA_REQUIRED,

    @SerialName("invalid_session")
    INVALID_SESSION,

    @SerialName("search_failed")
    SEARCH_FAILED,

    @SerialName("unexpected_error")
    UNEXPECTED_ERROR
}
