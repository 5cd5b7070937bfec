package user

import androidx.lifecycle.LiveData
import com.pelratra.android.core.user.model.business.HomeAirport
import com.pelratra.android.core.user.model.business.UserProfile

/**
 * Encapsulates data such as current home airport and user profile information,
 * exposing it via methods, as well as [LiveData] instances to be able to observe it and respond to
 * changes
 */
interface UserResources {
    /** The current user profile’s home airport. */
    val currentHomeAirport: HomeAirport?

    /** Emits the current, persistent value of home airport, if available. */
    val homeAirportLiveData: LiveData<HomeAirport?>

    /** Emits the current, persistent value of business mode indicator. */
    val businessModeLiveData: LiveData<Boolean?>?

    /** Emits the current, persistent value of the user profile. */
    val userProfileLiveData: LiveData<UserProfile?>

    /** The current user profile. */
    val currentUserProfile: UserProfile?

    companion object {
        
        // This interface only declares the constant and never applies it, so currentHomeAirport
        // may still be null. Callers needing a code must fall back to it themselves.
        const val DEFAULT_AIRPORT_CODE = "BOS"
    }
}
