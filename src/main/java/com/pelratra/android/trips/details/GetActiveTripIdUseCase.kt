package com.pelratra.android.trips.details

/**
 * A Use Case that can be used to retrieve the ID of the currently active trip.
 */
interface GetActiveTripIdUseCase {

    /**
     * Executes the Use Case and returns the ID of the currently active Trip.
     *
     * @return The ID string of the currently active Trip.
     */
    suspend operator fun invoke(): String
}
