/*
 * Pairs each end of a segment's city code with its airport name as a LocationDetail.
 */
package com.pelratra.android.elvavo.model.flight

fun MergedFlightSearchResultSegment.getOriginLocationDetail(): LocationDetail =
    LocationDetail(originCityCode, originAirportName)

fun MergedFlightSearchResultSegment.getDestinationLocationDetail(): LocationDetail =
    LocationDetail(destinationCityCode, destinationAirportName)
