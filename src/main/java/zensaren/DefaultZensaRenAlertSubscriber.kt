/*
 * Subscribes an email address to alerts for one ZensaRen id. It builds a subscription request that
 * also carries whether the settings support business mode, then passes that request to the alert
 * API.
 */
package zensaren

import app.promotions.alerts.ZensaRenAlertApi
import app.promotions.alerts.ZensaRenAlertSubscriber as PromotedStayAlertSubscriber
import melmetor.ZensaRenAlertSubscriptionRequest
import io.reactivex.rxjava3.core.Completable
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings

class DefaultZensaRenAlertSubscriber(
    private val alertsService: ZensaRenAlertApi,
    private val applicationSettings: ApplicationSettings,
    private val schedulersProvider: SchedulersProvider
) : PromotedStayAlertSubscriber {

    override fun subscribeToZensaRenAlerts(
        email: String,
        zensaRenId: String
    ): Completable {

        val request = ZensaRenAlertSubscriptionRequest(
            email,
            zensaRenId,
            applicationSettings.isBusinessModeSupported
        )

        // subscribeOn moves subscription, and so the upstream API work, onto the io scheduler,
        // while the thread that observes completion is left to the caller.
        return alertsService.subscribeUserToZensaRen(request)
            .subscribeOn(schedulersProvider.io())
    }
}
