/*
 * Action that forwards a provider click, with the result's position, to the hosting activity.
 */
package app.cars

import action.Action
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.common.car.search.model.business.CarResultProvider

data class CarBookingOrViewAction(
    val provider: CarResultProvider,
    val resultPosition: Int,
) : Action {
    /**
     * The fragment is ignored; if the activity does not implement ProviderClickListener, the as?
     * cast yields null and nothing happens.
     */
    override fun execute(activity: FragmentActivity, fragment: Fragment?) {
        (activity as? ProviderClickListener)?.onProviderClick(provider, resultPosition)
    }
}
