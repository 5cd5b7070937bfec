package app.search.tracking2

/**
 * The stays module's redirect tracker: HotelStaysModule binds one instance; nothing in the app
 * injects it or calls a member of it yet.
 */
class RedirectTracker
