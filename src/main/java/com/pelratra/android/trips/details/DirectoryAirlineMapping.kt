/*
 * Copies a directory airline's localized name, phone and website into the trips airline model.
 */
package com.pelratra.android.trips.details

import com.pelratra.android.directory.model.DirectoryAirline
import com.pelratra.android.trips.details.data.TripDirectoryAirline

internal fun DirectoryAirline.toTrip() = TripDirectoryAirline(localizedName, phone, website)
