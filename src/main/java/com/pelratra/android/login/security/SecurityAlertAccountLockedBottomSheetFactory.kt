/*
 * Builds a SecurityAlertAccountLockedBottomSheet and packs the email address, request key and
 * optional encoded uid into its arguments bundle, so the sheet can read them after it is created.
 */
package com.pelratra.android.login.security

import androidx.core.os.bundleOf

/**
 * Creates a [SecurityAlertAccountLockedBottomSheet] on demand.
 */
class SecurityAlertAccountLockedBottomSheetFactory {

    fun create(
        emailAddress: String,
        requestKey: String,
        encodedUid: String?
    ): SecurityAlertAccountLockedBottomSheet {
        return SecurityAlertAccountLockedBottomSheet().apply {
            // The request key uses the same key string that
            // UnlockAccountRequestConfirmationBottomSheet reads. A null encodedUid is stored as a
            // null entry.
            arguments = bundleOf(
                "login.security.ARG_FRAGMENT_REQUEST_KEY" to requestKey,
                "login.security.ARG_EMAIL_ADDRESS" to emailAddress,
                "login.security.ARG_ENCODED_UID" to encodedUid
            )
        }
    }
}
