/*
 * Callback for a tapped provider, passing the provider with its result position.
 */
package app.cars

import com.pelratra.android.common.car.search.model.business.CarResultProvider

interface ProviderClickListener {
    fun onProviderClick(provider: CarResultProvider, resultPosition: Int)
}
