/*
 * Pairs a request with its response, which stays null until one is supplied.
 */
package app.rest

internal class RequestResponse(val request: Request, val response: RestResponse? = null)
