package com.pelratra.android.account.alerts

/** The subscription service's answer to a subscribe or unsubscribe call; callers only wait for it. */
class SubscriptionResponse
