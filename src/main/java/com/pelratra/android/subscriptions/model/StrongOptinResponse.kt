package com.pelratra.android.subscriptions.model

/** Whether the account has confirmed its email address for the mails it subscribes to. */
data class StrongOptinResponse(val strongOptedIn: Boolean)
