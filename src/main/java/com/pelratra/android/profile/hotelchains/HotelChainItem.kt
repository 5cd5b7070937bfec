/*
 * A list row for one hotel chain that, when clicked, asks the user repository to remove that
 * chain. The result is observed on the main scheduler: success is ignored and any error is passed
 * to onError. The removal callback runs straight away, without waiting for the repository. The
 * subscription joins the shared CompositeDisposable, so whoever owns that container decides when
 * the request is cancelled.
 */
package com.pelratra.android.profile.hotelchains

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.appbase.user.model.HotelChain
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulersProvider
import app.user3.UserRepository

class HotelChainItem(
    val hotelChain: HotelChain,
    private val schedulersProvider: SchedulersProvider,
    private val disposables: CompositeDisposable,
    private val kayakUserProfileExtrasController: UserRepository,
    private val onAvoidedBookingProviderRemoved: (hotelChain: HotelChain) -> Unit,
    private val onError: (err: Throwable) -> Unit,
) : BaseObservable(), AdapterItem {

    /**
     * A new generator is built on each access, pairing the row layout with the binding value.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            AppResources.LayoutIds.avoided_hotel_chain_adapter_item,
            56,
        )

    fun onItemClicked() {
        val disposable = kayakUserProfileExtrasController.removeHotelChain(hotelChain)
            .observeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, { onError(it) })
        disposables.add(disposable)

        // This runs before the removal completes, so the row can leave the list at once. If the
        // request later fails, only onError reports it and this callback is not reversed.
        onAvoidedBookingProviderRemoved(hotelChain)
    }
}
