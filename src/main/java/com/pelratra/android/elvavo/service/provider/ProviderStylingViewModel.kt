/*
 * Downloads one styling script and exposes its body text as LiveData for the UI. Despite its name,
 * stylingUrl carries the downloaded text, not a URL.
 */
package com.pelratra.android.elvavo.service.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.core.util.RxErrorHandlers
import schedulers.SchedulersProvider

class ProviderStylingViewModel(
    private val repository: ProviderStylingRepository,
    private val schedulersProvider: SchedulersProvider,
) : ViewModel() {

    private val stylingUrlLiveData: MutableLiveData<String> = MutableLiveData()
    val stylingUrl: LiveData<String> get() = stylingUrlLiveData

    /**
     * The request runs on the io scheduler and the result is delivered on the main scheduler,
     * because LiveData.value may only be set on the main thread. Errors are only logged, so the
     * LiveData keeps its last value.
     */
    fun getStylingScript(url: String) {
        repository.getProviderStyling(url)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { stylingUrlLiveData.value = it.string() },
                RxErrorHandlers.rx3LogExceptions()
            )
    }
}
