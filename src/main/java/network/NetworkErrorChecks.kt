package network

import app.network2.NetworkErrors

/** Whether this failure came from a Retrofit call: an HTTP error, an I/O failure or an unreadable body. */
val Throwable.isRetrofitError: Boolean
    get() = NetworkErrors.isRetrofitError(this)

/** Whether this failure, or its direct cause, is a socket or DNS time-out. */
val Throwable.isTimeOutError: Boolean
    get() = NetworkErrors.isTimeOutError(this)
