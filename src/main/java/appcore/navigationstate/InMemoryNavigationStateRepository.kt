package appcore.navigationstate

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap

/**
 * Screen navigation state kept for the process lifetime, one bundle per key.
 */
class InMemoryNavigationStateRepository : NavigationStateRepository {
    private val states = ConcurrentHashMap<String, Bundle>()

    override fun save(key: String, state: Bundle) {
        states[key] = Bundle(state)
    }

    override fun get(key: String): Bundle? = states[key]?.let { Bundle(it) }

    override fun clear(key: String) {
        states.remove(key)
    }
}
