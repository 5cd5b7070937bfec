package freebies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.AppConfig
import com.pelratra.android.search.hotels.BR
import com.pelratra.android.search.hotels.model.HotelProvider

/**
 * The freebies filter above a stay's deals: the freebies some rate of the stay offers, and the
 * ones picked to keep only the rates that offer them all (none picked at first).
 */
class FreebiesViewModel : AdapterItem {

    private val selected = MutableLiveData(Freebies())
    val selectedFreebies: LiveData<Freebies> get() = selected

    /** The freebies at least one rate offers: only these can be picked. */
    val availableFreebies = MutableLiveData(Freebies())

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppConfig.HotelsLayouts.stay_details_freebies, BR.model)

    fun setHotelProviders(providers: List<HotelProvider>?) {
        val rooms = providers.orEmpty().mapNotNull { it.mainRoomRate?.roomTypeData }
        availableFreebies.postValue(
            Freebies(
                freeBreakfast = rooms.any { it.isFreeBreakfast },
                freeCancellation = rooms.any { it.isFreeCancellation },
                freeParking = rooms.any { it.isFreeParking },
                freeInternet = rooms.any { it.isFreeInternet },
                postPay = rooms.any { it.isPostPay },
            )
        )
    }

    fun clearSelectedFilters() {
        selected.value = Freebies()
    }

    fun toggleFreeBreakfast() = select { it.copy(freeBreakfast = !it.freeBreakfast) }

    fun toggleFreeCancellation() = select { it.copy(freeCancellation = !it.freeCancellation) }

    fun toggleFreeParking() = select { it.copy(freeParking = !it.freeParking) }

    fun toggleFreeInternet() = select { it.copy(freeInternet = !it.freeInternet) }

    fun togglePostPay() = select { it.copy(postPay = !it.postPay) }

    private fun select(change: (Freebies) -> Freebies) {
        selected.value = change(selected.value ?: Freebies())
    }
}
