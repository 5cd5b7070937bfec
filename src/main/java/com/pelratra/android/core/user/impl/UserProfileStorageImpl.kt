/*
 * Keeps an in-memory copy of the active user profile and home airport by collecting DAO flows into
 * state flows, and writes remote updates back through the DAO. Construction starts two collectors
 * on the IO dispatcher in the given scope, so the current values read null until the first
 * database emission. Within this class the state flows are set only by those collectors, so a
 * stored update reaches readers once the DAO flow emits again.
 */
package com.pelratra.android.core.user.impl

import app.user.mapping.toBusinessModel
import app.user.mapping.toDatabaseModel
import app.user.remote.RemoteHomeAirport
import app.user.remote.UserProfileInput
import app.user2.HomeAirportUserStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.pelratra.android.core.user.database.UserProfileDao
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.android.core.user.model.database.HomeAirportEntity
import com.pelratra.android.core.user.model.database.UserProfileEntity
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.flow.distinctUntilChanged

internal class UserProfileStorageImpl(
    private val databasePollingScope: CoroutineScope,
    private val userProfileDao: UserProfileDao,
    private val coroutineDispatchers: CoroutineDispatchers,
) : HomeAirportUserStore {

    /**
     * Both start at null, which stands both for "not loaded yet" and for "no active row".
     */
    internal val userProfileFlow = MutableStateFlow<UserProfile?>(null)
    internal val homeAirportFlow = MutableStateFlow<HomeAirport?>(null)

    override val userProfileLiveData
        get() = userProfileFlow.asLiveData()
    override val currentUserProfile: UserProfile?
        get() = userProfileFlow.value

    override val homeAirportLiveData
        get() = homeAirportFlow.asLiveData()
    override val currentHomeAirport: HomeAirport?
        get() = homeAirportFlow.value

    /**
     * A null profile maps to false, so this never yields null despite its type; like the other
     * LiveData getters, each access builds a new LiveData.
     */
    override val businessModeLiveData: LiveData<Boolean?>
        get() = userProfileFlow
            .map { it?.isBusinessMode ?: false }
            .asLiveData()

    init {
        // After catch logs a failure the collection ends, and the state flow keeps its last value
        // with no further updates.
        databasePollingScope.launch(coroutineDispatchers.io) {
            userProfileDao
                .getActiveUserProfiles()
                .distinctUntilChanged()
                .map { it.toBusinessModel() }
                .catch { Logger.error(message = "Failure processing user profile from DB", throwable = it) }
                .collect { userProfileFlow.emit(it) }
        }

        databasePollingScope.launch(coroutineDispatchers.io) {
            userProfileDao
                .getActiveHomeAirports()
                .distinctUntilChanged()
                .map { it.toBusinessModel() }
                .catch { Logger.error(message = "Failure processing home airport from DB", throwable = it) }
                .collect { homeAirportFlow.emit(it) }
        }
    }

    /**
     * Only the first active profile is used; an empty list gives null, which is emitted and clears
     * the current profile.
     */
    private fun List<UserProfileEntity>.toBusinessModel(): UserProfile? = this
        .firstOrNull()
        ?.toBusinessModel()

    // Prefers an entry tied to a user profile, falling back to the first one without a profile.
    private fun List<HomeAirportEntity>.toBusinessModel(): HomeAirport? = (this
        .firstOrNull { it.userProfileId != null }
        ?: firstOrNull { it.userProfileId == null })
        ?.homeAirport
        ?.toBusinessModel()

    override fun storeRemoteUserProfile(userProfile: UserProfileInput?): Completable {
        return rxCompletable(coroutineDispatchers.io) {
            // The let runs even when the input is null, so the DAO receives null in that case; a
            // DAO exception makes the Completable fail.
            userProfile?.toDatabaseModel().let { databaseModel -> userProfileDao.updateUserProfile(databaseModel) }
        }
    }

    override fun storeHomeAirport(homeAirport: RemoteHomeAirport?): Completable {
        return rxCompletable(coroutineDispatchers.io) {
            // Same null handling and error path as storeRemoteUserProfile, applied to the home
            // airport.
            homeAirport?.toDatabaseModel().let { databaseModel -> userProfileDao.updateHomeAirport(databaseModel) }
        }
    }
}
