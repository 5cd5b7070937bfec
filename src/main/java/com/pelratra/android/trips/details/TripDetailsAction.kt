/*
 * Sealed set of UI commands for trip details. They open the airline contact dialog, run a
 * save-to-trips action or show its snackbar message, and two of them carry no data.
 */
package com.pelratra.android.trips.details

import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.trips.details.data.TripDirectoryAirline
import com.pelratra.android.trips.savetotrips.SaveToTripsAction
import command.UiCommand

sealed interface TripDetailsAction : UiCommand {
    object EmptyActionFirst : TripDetailsAction
    data class OpenContactAirlineDialog(val airline: TripDirectoryAirline) : TripDetailsAction
    data class ExecuteSaveToTripsAction(val action: SaveToTripsAction) : TripDetailsAction
    object EmptyActionSecond : TripDetailsAction
    data class ShowSaveToTripActionMessage(val message: SnackbarMessage) : TripDetailsAction
}
