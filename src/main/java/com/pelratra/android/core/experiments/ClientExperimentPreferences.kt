/*
 * Stores client experiment assignment state in a private SharedPreferences file: a version id, a
 * set of assignment value strings, a one-time flag, and per-pool assignment timestamps keyed by
 * the pool name itself. The getters turn absent values into an empty string, an empty set or null,
 * so callers never receive a null string or set.
 */
package com.pelratra.android.core.experiments

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ClientExperimentPreferences(private val context: Context) :
    ClientExperimentAssignmentStorage {

    companion object {
        const val PREFERENCES_NAME = "CLIENT_EXPERIMENT_PREFERENCES"
        const val KEY_CLIENT_EXPERIMENTS_VERSION_ID = "KEY_CLIENT_EXPERIMENTS_VERSION_ID"
        const val KEY_CLIENT_EXPERIMENT_VALUES = "KEY_CLIENT_EXPERIMENT_VALUES"
        const val KEY_WORKAROUND_FLAG = "KEY_WORKAROUND_FLAG"
    }

    /**
     * Opened lazily, so the Context is not touched until the first read or write.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override fun getClientExperimentAssignmentVersionId() =
        preferences.getString(KEY_CLIENT_EXPERIMENTS_VERSION_ID, null) ?: ""

    override fun getClientExperimentAssignmentValues() =
        preferences.getStringSet(KEY_CLIENT_EXPERIMENT_VALUES, setOf<String>()) ?: setOf()

    override fun setClientExperimentAssignmentVersionId(versionId: String) {
        preferences.edit { putString(KEY_CLIENT_EXPERIMENTS_VERSION_ID, versionId) }
    }

    override fun setClientExperimentAssignmentValues(values: Set<String>) {
        preferences.edit { putStringSet(KEY_CLIENT_EXPERIMENT_VALUES, values) }
    }

    /**
     * Returns the previous flag value and then sets the flag to true. It returns false on the
     * first call and true on later calls, until the preferences are cleared.
     */
    override fun getAndSetClientExperimentWorkaroundFlag(): Boolean {
        val hasClearedPrefs = preferences.getBoolean(KEY_WORKAROUND_FLAG, false)
        if (!hasClearedPrefs) {
            preferences.edit {
                putBoolean(KEY_WORKAROUND_FLAG, true)
            }
        }
        return hasClearedPrefs
    }

    override fun getPoolExperimentAssignmentTimestamp(poolName: String) = preferences
            .getLong(poolName, 0L)
            .let {
                when (it) {
                    // A stored 0 cannot be told apart from an absent key, so a timestamp of 0
                    // reads back as null.
                    0L -> null
                    else -> it
                }
            }

    override fun setPoolExperimentAssignmentTimestamp(poolName: String, timestamp: Long) {
        preferences.edit { putLong(poolName, timestamp) }
    }
}
