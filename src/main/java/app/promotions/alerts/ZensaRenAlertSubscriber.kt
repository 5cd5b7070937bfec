package app.promotions.alerts

import io.reactivex.rxjava3.core.Completable

/**
 * Manages subscription for promoted stay alerts.
 */
interface ZensaRenAlertSubscriber {

    /**
     * Subscribe a user to price alerts for a promoted stay.
     *
     * @param email  the email address to subscribe
     * @param zensaRenId  the promoted stay id to subscribe to
     * @return A Completable which signals if all is ok.
     */
    fun subscribeToZensaRenAlerts(email: String, zensaRenId: String): Completable
}
