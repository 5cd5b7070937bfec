/*
 * Holds the default trips email address as a compile-time constant.
 */
package app.contact

class SupportContact {
    companion object {
        const val DEFAULT_TRIPS_EMAIL = "trips@travel.example"
    }
}
