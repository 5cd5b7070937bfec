/*
 * A list row for a booking site the user avoids. Clicking it starts removal through the
 * UserRepository and at once tells the owner through a callback, so the row can disappear without
 * waiting for the request.
 */
package com.pelratra.android.profile.bookingsites

import androidx.databinding.BaseObservable
import com.pelratra.android.R
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import schedulers.SchedulersProvider
import app.user3.UserRepository

class AvoidedBookingProviderItem(val bookingSite: BookingSite,
                                 private val schedulersProvider: SchedulersProvider,
                                 private val disposables: CompositeDisposable,
                                 private val kayakUserProfileExtrasController: UserRepository,
                                 private val onAvoidedBookingProviderRemoved: (BookingSite) -> Unit,
                                 private val handleError: () -> Consumer<Throwable>) : BaseObservable(), AdapterItem {
    override val bindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.avoided_booking_provider_adapter_item, 56)

    fun onItemClicked() {
        val removeBookingProviderDisposable = kayakUserProfileExtrasController.removeBookingProvider(bookingSite)
            .observeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError())
        // Holding the subscription in the shared container lets its owner cancel a pending removal
        // when it clears or disposes it.
        disposables.add(removeBookingProviderDisposable)
        // This does not wait for the removal's outcome, so it runs even if the request later
        // fails.
        onAvoidedBookingProviderRemoved(bookingSite)
    }
}
