/*
 * Enumerates eight request states, with cancelled variants for the requested, processing and
 * received stages.
 */
package app.stay

enum class RequestStatus {
    REQUESTED,
    REQUEST_CANCELLED,
    DECLINED,
    PROCESSING,
    PROCESSING_CANCELLED,
    RECEIVED_BOOKED,
    RECEIVED_CANCELLED,
    REMIND,
}
