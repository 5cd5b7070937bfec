package bookings

/** Picks the bookings module's factory function (createBookingsModuleOf). */
class BookingsComponent
