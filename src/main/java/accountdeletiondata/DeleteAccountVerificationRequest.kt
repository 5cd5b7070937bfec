package accountdeletiondata

/** Confirms deleting the account with the code that was sent for [requestId]. */
data class DeleteAccountVerificationRequest(val requestId: String, val confirmationCode: String)
