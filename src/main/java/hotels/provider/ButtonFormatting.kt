/*
 * Two button styles, written to and read from the wire as the lowercase strings "book" and "view".
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.ButtonFormatting")
enum class ButtonFormatting {
    @SerialName("book")
    BOOK,

    @SerialName("view")
    VIEW
}
