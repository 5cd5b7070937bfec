/*
 * Resolves a LockedDownApprovalHelper from the component's Koin scope whenever it is invoked,
 * using the qualifier and parameters fixed at construction. It serves as a lazy producer of that
 * helper.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.ComponentCallbacks
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class K4bServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LockedDownApprovalHelper {
    override fun invoke(): LockedDownApprovalHelper {
        // Each call repeats the lookup; instance reuse depends on the Koin definition, not on this
        // class.
        return callbacks.getKoinScope().get(
            clazz = LockedDownApprovalHelper::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
