/*
 * Navigation key that opens the car provider detail bottom sheet and passes it the chosen provider
 * and its list position as bundle arguments.
 */
package app.cars

import android.os.Bundle
import androidx.core.os.bundleOf
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.details.cars.providers.ui.CarProviderDetailBottomSheetFragment
import navigation.BaseDialogKey

data class ShowCarProviderDetailAction(
    private val carResultProvider: CarResultProvider,
    private val position: Int
) : BaseDialogKey(CarProviderDetailBottomSheetFragment::class) {
    /**
     * The fragment receives both values under fixed string keys; bundleOf throws if the provider
     * is not a type a Bundle can store.
     */
    override fun getArgs(): Bundle {
        return bundleOf(
            "keyCarProviderDetail" to carResultProvider,
            "keyCarProviderIndex" to position
        )
    }
}
