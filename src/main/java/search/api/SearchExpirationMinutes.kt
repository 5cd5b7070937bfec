/*
 * Holds two minute counts for search expiration: 60 for the initial period and 5 for each later
 * one.
 */
package search.api

object SearchExpirationMinutes {

    const val INITIAL_EXPIRATION_MINUTES = 60

    const val SUBSEQUENT_EXPIRATION_MINUTES = 5
}
