/*
 * Fire-and-forget treatment report: the call runs on the IO scheduler, completion is ignored, and
 * errors are only logged.
 */
package com.pelratra.android.core.experiments

import com.pelratra.android.core.util.RxErrorHandlers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedulers.SchedulersProvider

class XpTreatmentReporterImpl : XpTreatmentReporter, KoinComponent {

    /**
     * Both dependencies are resolved from Koin lazily, on first use.
     */
    private val schedulersProvider: SchedulersProvider by inject()
    private val experimentsService: ExperimentsService by inject()

    override fun reportXpTreatment(xpName: String) {
        experimentsService.reportXpTreatment(xpName)
                .subscribeOn(schedulersProvider.io())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
    }
}
