/*
 * One row in the preferred hotel chains list. A tap asks UserRepository to remove the chain and,
 * without waiting for that call, tells the view model so that it drops the chain from its list.
 */
package com.pelratra.android.profile.hotelchains

import androidx.databinding.BaseObservable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import app.user3.UserRepository
import com.pelratra.android.appbase.user.model.HotelChain
import schedulers.SchedulersProvider

class PreferredHotelChainItem(
    val hotelChain: HotelChain,
    private val schedulersProvider: SchedulersProvider,
    private val disposables: CompositeDisposable,
    private val kayakUserProfileExtrasController: UserRepository,
    private val onPreferredBookingProviderRemoved: (HotelChain) -> Unit,
    private val handleError: () -> Consumer<Throwable>
) : BaseObservable(), AdapterItem {

    override val bindingGenerator get() = AdapterItem.BindingGenerator(LayoutIds.preferred_hotel_chain_adapter_item, 56)

    /**
     * The subscription goes into the disposables shared with the view model. handleError is called
     * at subscribe time to get the error consumer. Completion is ignored.
     */
    fun onItemClicked() {
        disposables.add(
            kayakUserProfileExtrasController.removeHotelChain(hotelChain)
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError())
        )
        onPreferredBookingProviderRemoved(hotelChain)
    }
}
