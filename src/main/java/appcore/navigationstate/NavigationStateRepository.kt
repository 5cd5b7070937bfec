package appcore.navigationstate

import android.os.Bundle

interface NavigationStateRepository {
    fun save(key: String, state: Bundle)
    fun get(key: String): Bundle?
    fun clear(key: String)
}
