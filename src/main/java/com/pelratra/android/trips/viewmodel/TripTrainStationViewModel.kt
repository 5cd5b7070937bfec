package com.pelratra.android.trips.viewmodel

/**
 * view model to display train departure and arrival stations details
 * @param stationTitle the train departure or arrival station title
 * @param time the time of the train departure or arrival from the station
 */
internal data class TripTrainStationViewModel(
    val stationTitle: CharSequence?,
    val time: CharSequence?,
)
