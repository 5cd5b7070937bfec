/*
 * Lists the states of a book-on-behalf request, each written to and read from the wire as the
 * camelCase string in its @SerialName.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.BookOnBehalfAction")
enum class BookOnBehalfAction {
    @SerialName("requested")
    REQUESTED,

    @SerialName("requestCancelled")
    REQUEST_CANCELLED,

    @SerialName("declined")
    DECLINED,

    @SerialName("processing")
    PROCESSING,

    @SerialName("processingCancelled")
    PROCESSING_CANCELLED,

    @SerialName("receivedBooked")
    RECEIVED_BOOKED,

    @SerialName("receivedCancelled")
    RECEIVED_CANCELLED,

    @SerialName("remind")
    REMIND
}
