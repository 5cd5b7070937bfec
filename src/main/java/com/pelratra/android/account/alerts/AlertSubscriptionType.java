package com.pelratra.android.account.alerts;

/**
 * The kind of alert an AccountAlertsAlertLayout row switches, named by the row's alertType
 * attribute; its key is the subscription code sent to the subscription service. No layout in the
 * app names an alert type yet, so it has no constants.
 */
public enum AlertSubscriptionType {
    ;

    public final String key;

    AlertSubscriptionType(String key) {
        this.key = key;
    }
}
