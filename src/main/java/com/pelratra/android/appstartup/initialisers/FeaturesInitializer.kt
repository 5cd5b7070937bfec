/*
 * On startup, wipes every client experiment assignment through clearAllAssignmentsWorkaround and
 * then restores features through FeaturesManager2. The clearing runs first, so the restore never
 * sees the old assignments.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.core.experiments.ClientExperimentManager
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.initialization.Initializer

internal class FeaturesInitializer(
    private val featuresManager: FeaturesManager2,
    private val clientExperimentManager: ClientExperimentManager
) : Initializer {

    override suspend fun execute(intent: Intent?) {
        clientExperimentManager.clearAllAssignmentsWorkaround()
        featuresManager.restoreFeatures()
    }
}
