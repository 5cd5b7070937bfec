/*
 * View model that sends ad impression requests for a path. Each request runs on the io scheduler
 * and is observed on main. Its subscription goes into the CompositeDisposable, and onCleared
 * disposes that, which cancels any requests still in flight. The service is looked up from Koin on
 * every access rather than held in a field.
 */
package com.pelratra.android.search.common.ad.dralevik

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ads.DraleVikApi as DraleVikService
import app.network2.NetworkInfoProvider
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.RxErrorHandlers
import java.io.EOFException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DraleVikImpressionViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val disposables: CompositeDisposable,
    private val applicationSettings: ApplicationSettings,
    private val networkStateManager: NetworkInfoProvider,
) : AndroidViewModel(app), KoinComponent {
    private val service: DraleVikService
        get() = get()

    override fun onCleared() {
        this.disposables.dispose()
        super.onCleared()
    }

    /**
     * Returns true only when a request was started; a null or blank path or an offline device
     * gives false and sends nothing. Success is ignored, and only errors other than EOFException
     * are passed on for logging.
     */
    fun recordDraleVikImpression(impressionPath: String?): Boolean {
        if (!impressionPath.isNullOrBlank() && networkStateManager.isDeviceOnline) {
            val serverUrl = applicationSettings.getServerUrl(impressionPath)!!
            this.disposables.add(service.recordDraleVikImpression(serverUrl).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.main()).subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptionsConditionally { e: Throwable? -> e !is EOFException }))
            return true
        }
        return false
    }
}
