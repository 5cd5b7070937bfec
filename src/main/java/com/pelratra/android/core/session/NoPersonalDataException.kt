package com.pelratra.android.core.session

/**
 * A session recovery could not start: the server has personal data turned off, so there is no
 * login to recover into.
 */
class NoPersonalDataException : RuntimeException("Personal data is disabled on this server")
