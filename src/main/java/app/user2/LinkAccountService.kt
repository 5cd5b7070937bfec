/*
 * Links and unlinks Google and Naver accounts; only Google linking also takes an email.
 */
package app.user2

import io.reactivex.rxjava3.core.Completable

interface LinkAccountService {
    fun linkGoogle(googleAccessToken: String, googleEmail: String): Completable
    fun linkNaver(accessToken: String): Completable
    fun unlinkGoogle(): Completable
    fun unlinkNaver(): Completable
}
