/*
 * Runs one Request by wrapping it in a RequestResponse with no response yet. It passes that,
 * together with the request's interceptors, to CarouselItemsPayload and returns the response of
 * the object that withRequestResponse gives back.
 */
package app.rest

import app.interceptor.CarouselItemsPayload
import sdk.model.SdkInstance

/**
 * Executes a REST [Request] through its interceptors.
 */
internal class RestClient constructor(
    private val request: Request,
    private val sdkInstance: SdkInstance
) {
    private val tag = "Core_RestClient ${request.uri.encodedPath} ${request.requestType}"

    /**
     * Blocking method which should be called from execute only.
     */
    private fun executeRequest(): RestResponse {
        return try {
            val requestResponse = RequestResponse(request = request)

            CarouselItemsPayload(
                interceptors = request.interceptors,
                requestResponse = requestResponse,
                sdkInstance = sdkInstance
            )
                .withRequestResponse(requestResponse)
                .response
        } catch (t: Throwable) {
            if (request.shouldLogRequest) {
                sdkInstance.logger.log(1, t) { "$tag execute(): " }
            }
            // Any throwable becomes a returned BaseViewHolder built from -100 and an empty string
            // instead of propagating, so execute does not throw. The error is logged only when the
            // request allows logging.
            BaseViewHolder(
                -100,
                ""
            )
        }
    }

    fun execute(): RestResponse {
        return executeRequest()
    }
}
