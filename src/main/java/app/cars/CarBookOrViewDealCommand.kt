/*
 * UI command holding an optional car result provider and its index, defaulting to null and -1.
 */
package app.cars

import com.pelratra.android.common.car.search.model.business.CarResultProvider
import command.UiCommand

data class CarBookOrViewDealCommand(val provider: CarResultProvider? = null, val providerIndex: Int = -1) : UiCommand
