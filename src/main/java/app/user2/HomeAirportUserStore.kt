/*
 * Pairs profile, home airport and business mode read properties with two Completable-returning
 * writers. Each writer takes an optional remote payload that defaults to null, so it can be called
 * with no argument.
 */
package app.user2

import androidx.lifecycle.LiveData
import app.user.remote.RemoteHomeAirport
import app.user.remote.UserProfileInput
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.core.user.model.business.UserProfile
import io.reactivex.rxjava3.core.Completable
import user.UserResources

/**
 * Narrows UserResources: profile and home airport get concrete types, and the LiveData
 * properties are never null.
 */
interface HomeAirportUserStore : UserResources {
    override val currentUserProfile: UserProfile?
    override val homeAirportLiveData: LiveData<HomeAirport?>
    override val currentHomeAirport: HomeAirport?
    override val userProfileLiveData: LiveData<UserProfile?>
    /**
     * The value type is a nullable Boolean, so an unknown state stays distinct from false.
     */
    override val businessModeLiveData: LiveData<Boolean?>

    fun storeRemoteUserProfile(userProfile: UserProfileInput? = null): Completable
    fun storeHomeAirport(homeAirport: RemoteHomeAirport? = null): Completable
}
