/*
 * Clears the user profile, reporting completion or error through a Completable.
 */
package app.user2

import io.reactivex.rxjava3.core.Completable

interface UserProfileClearer {
    fun clearUserProfile(): Completable
}
