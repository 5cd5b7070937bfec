/*
 * Holds exactly one non-null REST response as a single value.
 */
package app.rest

internal class ResponseHolder(val response: RestResponse)
