/*
 * Recognizes and parses the inbox redirect that answers the challenge stored in ChallengeDao.
 * Recognition needs a current challenge that is Waiting and not timed out. The URI must use the
 * external auth scheme and host inbox, with one path segment matching the platform's success or
 * error path. Parsing marks that challenge Parsed, so the same challenge is not recognized again,
 * then reads code and redirect_uri on success or error otherwise from the query.
 */
package com.pelratra.android.trips.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.GenericDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.trips.database.room.daos.ChallengeDao
import com.pelratra.android.trips.models.emailsync.ConnectYourInboxChallengeStatus as ConnectChallengeStatus
import java.time.LocalDateTime

class TripsConnectYourInboxDeepLinkParserPlugin(private val dao: ChallengeDao, private val buildConfigHelper: AppConfiguration) :
    GenericDeepLinkParser<TripsConnectYourInboxDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri) : Boolean {
        val challenge = dao.getCurrentChallenge()
        val isDeepLinkMatch = challenge?.takeIf {
            // A timeout equal to now still counts as live, since only a timeout strictly before
            // now fails.
            !it.timeout.isBefore(LocalDateTime.now()) && it.status == ConnectChallengeStatus.Waiting &&
                    uri.scheme == buildConfigHelper.externalAuthScheme && uri.host == INBOX_PATH && uri.pathSegments.size == 1
        } != null

        return challenge != null && isDeepLinkMatch && (uri.firstSegmentsMatching(challenge.platform.errorPath) || uri.firstSegmentsMatching(challenge.platform.successPath))
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): TripsConnectYourInboxDeepLinkAction {
        // Throws IllegalArgumentException if no challenge is stored.
        val challenge = requireNotNull(dao.getCurrentChallenge())
        challenge.status = ConnectChallengeStatus.Parsed
        dao.update(challenge)

        // Any path that is not the success path is treated as the error case.
        val isSuccess = uri.firstSegmentsMatching(challenge.platform.successPath)
        val authCode = if (isSuccess) uri.getQueryParameter(KEY_CODE) else null
        val redirectUri = if (isSuccess) uri.getQueryParameter(KEY_REDIRECT_URI) else null
        val errorType = if (!isSuccess) uri.getQueryParameter(KEY_ERROR) else null

        return TripsConnectYourInboxDeepLinkAction(
            isSuccess, code = authCode, redirectUri = redirectUri, errorName = errorType
        )
    }

    companion object {
        const val INBOX_PATH = "inbox"
        const val KEY_CODE = "code"
        const val KEY_ERROR = "error"
        const val KEY_REDIRECT_URI = "redirect_uri"
    }
}
