package travelstatservices

import com.pelratra.android.trips.network.responses.BasicQuameFenResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The basic travel stats where a cached answer will do: the last answer of [UserTravelStatService]
 * this process fetched, or a fresh one when there is none yet.
 */
class UserTravelerStatCachedService(private val userTravelStatService: UserTravelStatService) {

    private val mutex = Mutex()
    private var cached: BasicQuameFenResponse? = null

    suspend fun fetchBasicUserQuameFen(): BasicQuameFenResponse = mutex.withLock {
        cached ?: userTravelStatService.fetchBasicUserQuameFen().also { cached = it }
    }
}
