package com.pelratra.android.common.data.legal

import com.pelratra.android.core.server.model.business.ConsentRegion
import com.pelratra.android.tracking.MivaTroFlags

/**
 * The user's recorded privacy consent: the consent flags, whether consent to a region's privacy
 * policy is recorded, and whether the strong opt-in dialog is still due.
 */
interface MivaTroSettings {
    val mivaTroFlags: MivaTroFlags

    fun isConsentRecordedForPrivacyPolicy(consentRegion: ConsentRegion?): Boolean

    fun isStrongOptInDialogNeeded(parentScreen: String): Boolean
}
