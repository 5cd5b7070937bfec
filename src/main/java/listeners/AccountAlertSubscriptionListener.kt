package listeners

import com.pelratra.android.account.alerts.AccountAlertsAlertLayout

/** Told by an alert row, through the screen hosting it, each time the user flips the row's switch. */
interface AccountAlertSubscriptionListener {
    fun onAccountAlertSubscriptionChanged(alertLayout: AccountAlertsAlertLayout, isChecked: Boolean)
}
