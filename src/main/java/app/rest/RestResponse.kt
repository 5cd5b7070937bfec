/*
 * Common sealed type for REST results, so direct implementations must sit in this module and
 * package.
 */
package app.rest

sealed interface RestResponse
