package com.pelratra.android.appbase.profile.travelers.model

import android.os.Parcelable
import app.traveler.Gender
import java.time.LocalDate
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * A passport of the primary traveler. A passport added in the app and not saved yet carries a
 * local id (see [emptyUnsaved]); [LocalDate.MIN] stands for a date not entered yet.
 * [expirationDate] is the service's display text of the expiration.
 */
@Parcelize
data class Passport(
    val passportId: String? = null,
    val passportNumber: String = "",
    val expiration: LocalDate = LocalDate.MIN,
    val issue: LocalDate = LocalDate.MIN,
    val issuingCountryCode: String = "",
    val holderNationalityCountryCode: String = "",
    val gender: Gender? = null,
    val expirationDate: String? = null,
) : Parcelable {

    val isUnsaved: Boolean
        get() = passportId == null || passportId.startsWith(UNSAVED_ID_PREFIX)

    companion object {
        private const val UNSAVED_ID_PREFIX = "unsaved-"

        @JvmStatic
        fun emptyUnsaved() = Passport(passportId = UNSAVED_ID_PREFIX + UUID.randomUUID())
    }
}
