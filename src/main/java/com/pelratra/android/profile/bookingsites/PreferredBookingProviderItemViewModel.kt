/*
 * Models one row of the preferred booking sites list, bound through the generic adapter. A click
 * asks the repository to remove the row's site and then notifies the parent view model through a
 * callback, so the parent rebuilds its list without this row.
 */
package com.pelratra.android.profile.bookingsites

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import schedulers.SchedulersProvider
import app.user3.UserRepository

class PreferredBookingProviderItemViewModel(
    val bookingSite: BookingSite,
    private val schedulersProvider: SchedulersProvider,
    private val disposables: CompositeDisposable,
    private val kayakUserProfileExtrasController: UserRepository,
    private val onPreferredBookingProviderRemoved: (BookingSite) -> Unit,
    private val handleError: (() -> Consumer<Throwable>)
) : BaseObservable(),
    AdapterItem {

    // 56 is the data-binding variable id the item is bound to
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.preferred_booking_provider_adapter_item, 56)

    /**
     * The callback fires right after subscribing, so the row leaves the list without waiting for
     * the repository; the request joins the parent's shared disposables, and errors go to the
     * Consumer returned by handleError.
     */
    fun onItemClicked() {
        val disposable = kayakUserProfileExtrasController.removeBookingProvider(bookingSite)
            .observeOn(schedulersProvider.main())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, handleError.invoke())

        disposables.add(disposable)
        onPreferredBookingProviderRemoved(bookingSite)
    }
}
