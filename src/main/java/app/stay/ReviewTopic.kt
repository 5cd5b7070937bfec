/*
 * Declares six review topic constants, and values() returns them in this order.
 */
package app.stay

enum class ReviewTopic {
        ACTIVITIES,
        GENERAL,
        INTERNET,
        POLICY,
        SERVICES,
        UNCATEGORIZED,
    }
