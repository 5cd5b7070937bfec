package app.notifications

/**
 * What a feed notification is about; the client sends the sources it can show.
 */
enum class NotificationSource {
    PRICE_PREDICTION,
}
