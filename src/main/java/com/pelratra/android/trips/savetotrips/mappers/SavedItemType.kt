/*
 * Lists the five kinds of saved item a trip group can hold.
 */
package com.pelratra.android.trips.savetotrips.mappers

enum class SavedItemType {
    FLIGHT, TRAIN, HOTEL, CAR, TRANSFER
}
