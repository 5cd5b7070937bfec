package com.pelratra.android.elvavo.model

/** A search result sold by one or more providers (the booking sites that offer it). */
interface StreamingResult<P> {
    val providers: List<P>?
}
