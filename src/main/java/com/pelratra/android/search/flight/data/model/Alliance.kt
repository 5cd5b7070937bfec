/*
 * Holds an optionally named alliance together with its member airlines.
 */
package com.pelratra.android.search.flight.data.model

data class Alliance(val name: String?, val airlines: List<Airline>)
