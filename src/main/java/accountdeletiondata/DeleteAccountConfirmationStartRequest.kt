package accountdeletiondata

/**
 * Asks the service to send the code (or link) that confirms deleting the signed-in account; a
 * [requestId] from an earlier answer sends a new code for the same request.
 */
data class DeleteAccountConfirmationStartRequest(val requestId: String? = null)
