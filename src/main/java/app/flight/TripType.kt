/*
 * Four trip kinds; each constant's ordinal follows this declaration order.
 */
package app.flight

enum class TripType {
    ROUNDTRIP, ONEWAY, MULTICITY, NOMAD
}
