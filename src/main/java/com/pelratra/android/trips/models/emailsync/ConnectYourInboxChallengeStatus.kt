package com.pelratra.android.trips.models.emailsync

/**
 * Where a mailbox connection attempt stands: waiting for the browser to come back, its link
 * parsed, then one of the three outcomes.
 */
enum class ConnectYourInboxChallengeStatus {
    Waiting,
    Parsed,
    AccessDenied,
    Error,
    Success,
}
