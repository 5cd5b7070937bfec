/*
 * Names the free extras a hotel may offer, each with a lowercase key.
 */
package app.iris.filter

enum class FreeFeature(val key: String) {
    FREE_BREAKFAST("freebreakfast"),
    FREE_PARKING("freeparking"),
    FREE_CANCELLATION("freecancellation"),
    FREE_INTERNET("freeinternet"),
    FREE_AIRPORT_SHUTTLE("freeairportshuttle")
}
