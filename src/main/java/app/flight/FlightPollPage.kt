/*
 * Pairs a page number with the flight content polled for that page.
 */
package app.flight

data class FlightPollPage(
    val pageNumber: Int,
    val pageContent: FlightPollPageContent
)
