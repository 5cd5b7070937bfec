package accountdeletiondata

/**
 * How the confirmation was sent: a code by text message to [phoneNumber] or by mail, or a link by
 * mail to [email]. [requestId] names the request in the later calls.
 */
data class DeleteAccountConfirmationStartResponse(
    val requestId: String,
    val smsCodeSent: Boolean,
    val emailCodeSent: Boolean,
    val emailLinkSent: Boolean,
    val phoneNumber: String = "",
    val email: String = "",
)
