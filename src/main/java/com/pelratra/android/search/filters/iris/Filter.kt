package com.pelratra.android.search.filters.iris

/**
 * One filter of a poll's filter data as the service sends it (range, value set or group entity),
 * before it is mapped to the filter the results are checked against.
 */
interface Filter
