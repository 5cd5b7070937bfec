/*
 * Forwards each user profile operation to one of two strategies, chosen by whether the login
 * controller reports a signed-in user. Each method wraps its call in Completable.defer, so the
 * strategy is picked when the Completable is subscribed rather than when it is built.
 * Resubscribing after a login or logout therefore reaches the other strategy. The dependencies are
 * Kotlin Lazy values, and only a strategy that is actually selected gets created.
 */
package com.pelratra.android.core.user.impl

import com.pelratra.android.core.user.login.LoginController
import io.reactivex.rxjava3.core.Completable
import java.io.File
import org.koin.core.component.KoinComponent
import app.user2.UserProfileService

class UserProfileRouter(
    private val anonymousUserStrategy: Lazy<UserProfileStrategy>,
    private val loggedUserStrategy: Lazy<UserProfileStrategy>,
    private val loginController: Lazy<LoginController>
) : UserProfileService, KoinComponent {

    private fun isUserSignedIn(): Boolean {
        return loginController.value.isUserSignedIn
    }

    /**
     * Login state is read again on every call and never cached. A signed-in user gets
     * loggedUserStrategy and anyone else gets anonymousUserStrategy.
     */
    private fun getStrategy(): UserProfileStrategy {
        return if (isUserSignedIn()) loggedUserStrategy.value else anonymousUserStrategy.value
    }

    override fun setName(firstName: String?, lastName: String?): Completable {
        return Completable.defer {
            getStrategy().setName(firstName, lastName)
        }
    }

    override fun setPublicName(publicName: String): Completable {
        return Completable.defer {
            getStrategy().setPublicName(publicName)
        }
    }

    override fun setHomeAirport(airportCode: String, airportName: String?): Completable {
        return Completable.defer {
            getStrategy().setHomeAirport(airportCode, airportName)
        }
    }

    override fun downloadUserProfile(): Completable {
        return Completable.defer {
            getStrategy().downloadUserProfile()
        }
    }

    override fun uploadUserProfilePicture(file: File): Completable {
        return Completable.defer {
            getStrategy().uploadUserProfilePicture(file)
        }
    }

    override fun removeUserProfilePicture(): Completable {
        return Completable.defer {
            getStrategy().removeUserProfilePicture()
        }
    }
}
