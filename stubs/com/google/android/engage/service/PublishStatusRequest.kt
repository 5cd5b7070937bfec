// Stands in for the Engage SDK's publish status request (the on-device Engage service's SDK, which
// no registry here serves): the status code the app reports after publishing its clusters.
package com.google.android.engage.service

class PublishStatusRequest private constructor(val statusCode: Int) {

    class Builder {
        private var statusCode = 0

        fun setStatusCode(statusCode: Int): Builder = apply { this.statusCode = statusCode }

        fun build(): PublishStatusRequest = PublishStatusRequest(statusCode)
    }
}
