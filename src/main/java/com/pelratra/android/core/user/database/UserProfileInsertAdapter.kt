/*
 * Inserts one user profile row into userProfiles, binding sixteen values in the exact order of the
 * column list. Nullable fields become SQL NULL, and Boolean flags become the integers 1 or 0.
 * Adding or reordering a column means renumbering every bind index after it, or values land in the
 * wrong columns.
 */
package com.pelratra.android.core.user.database

import androidx.sqlite.SQLiteStatement

import androidx.room.EntityInsertAdapter

import com.pelratra.android.core.user.model.database.UserProfileItem

internal class UserProfileInsertAdapter : EntityInsertAdapter<UserProfileItem>() {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `userProfiles` (`id`,`homeAirportId`,`email`,`firstName`,`lastName`,`accountName`,`profilePicturePath`,`socialPictureUrl`,`preferredSiteAndLanguage`,`publicName`,`isBusinessMode`,`isK4BPTCSelectionAllowed`,`isEmailChangeAllowed`,`hasPasskey`,`hasPasswordSet`,`hasCompanyCardAssigned`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: UserProfileItem) {
        // nullif turns an id of 0 into NULL so the key can be generated. A nonzero id that already
        // exists aborts the insert because of OR ABORT.
        statement.bindLong(1, entity.userProfileId)
        // The home airport reference is optional. A null id is stored as NULL rather than as 0.
        val _tmpHomeAirportId: Long? = entity.homeAirportId
        if (_tmpHomeAirportId == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmpHomeAirportId)
        }
        // email is bound directly, unlike the nullable text fields after it.
        statement.bindText(3, entity.email)
        // Each nullable text field from here to index 10 follows the same pattern: null binds
        // NULL, and anything else binds the text unchanged.
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpLastName)
        }
        val _tmpAccountName: String? = entity.accountName
        if (_tmpAccountName == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpAccountName)
        }
        val _tmpProfilePicturePath: String? = entity.profilePicturePath
        if (_tmpProfilePicturePath == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpProfilePicturePath)
        }
        val _tmpSocialPictureUrl: String? = entity.socialPictureUrl
        if (_tmpSocialPictureUrl == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpSocialPictureUrl)
        }
        val _tmpPreferredSiteAndLanguage: String? = entity.preferredSiteAndLanguage
        if (_tmpPreferredSiteAndLanguage == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpPreferredSiteAndLanguage)
        }
        val _tmpPublicName: String? = entity.publicName
        if (_tmpPublicName == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpPublicName)
        }
        // A non-null Boolean is stored as an integer, for example true binds 1 and false binds 0.
        statement.bindLong(11, if (entity.isBusinessMode) 1L else 0L)
        // This nullable flag keeps three states. For example, null binds NULL, true binds 1 and
        // false binds 0, so "unknown" stays distinct from "not allowed".
        val _tmpIsK4BPTCSelectionAllowed: Int? = entity.isK4BPTCSelectionAllowed?.let { if (it) 1 else 0 }
        if (_tmpIsK4BPTCSelectionAllowed == null) {
            statement.bindNull(12)
        } else {
            statement.bindLong(12, _tmpIsK4BPTCSelectionAllowed.toLong())
        }
        // The same three-state mapping applies to the email change permission.
        val _tmpIsEmailChangeAllowed: Int? = entity.isEmailChangeAllowed?.let { if (it) 1 else 0 }
        if (_tmpIsEmailChangeAllowed == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmpIsEmailChangeAllowed.toLong())
        }
        // These last three flags are non-null, so each one always binds 1 or 0.
        statement.bindLong(14, if (entity.hasPasskey) 1L else 0L)
        statement.bindLong(15, if (entity.hasPasswordSet) 1L else 0L)
        statement.bindLong(16, if (entity.hasCompanyCardAssigned) 1L else 0L)
    }
}
