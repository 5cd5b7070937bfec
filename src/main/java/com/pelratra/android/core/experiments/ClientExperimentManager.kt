package com.pelratra.android.core.experiments

import com.pelratra.android.core.session.DeviceSessionInfoResponse
import com.pelratra.android.core.session.Session

/**
 * Assigns the client experiments, and tells which ones are on.
 */
interface ClientExperimentManager {

    fun update(session: Session)

    fun update(sessionInfoResponse: DeviceSessionInfoResponse)

    fun clearAllAssignmentsWorkaround()

    fun getAssignedClientExperiments(): Set<String>

    fun hasExperimentEnabled(experimentName: String): Boolean
}
