/*
 * Booking request states read from JSON by Gson. The wire names are camel case, such as
 * "requestCancelled", so each constant carries its own serialized name.
 */
package app.iris.car

import com.google.gson.annotations.SerializedName

enum class BookingRequestStatus {
    @SerializedName("requested")
    REQUESTED,
    @SerializedName("requestCancelled")
    REQUEST_CANCELLED,
    @SerializedName("declined")
    DECLINED,
    @SerializedName("processing")
    PROCESSING,
    @SerializedName("processingCancelled")
    PROCESSING_CANCELLED,
    @SerializedName("receivedBooked")
    RECEIVED_BOOKED,
    @SerializedName("receivedCancelled")
    RECEIVED_CANCELLED,
    @SerializedName("remind")
    REMIND,
}
