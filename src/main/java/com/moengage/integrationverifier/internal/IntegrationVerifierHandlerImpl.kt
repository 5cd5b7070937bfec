/*
 * Returns one fixed module entry, "integration-verifier" at version 5.4.0, from getModuleInfo.
 */
package com.moengage.integrationverifier.internal

import Gh.q_2
import androidx.annotation.Keep
import uh.c_2

@Keep
class IntegrationVerifierHandlerImpl : c_2 {
    override fun getModuleInfo(): List<q_2> {
        return listOf(q_2("integration-verifier", "5.4.0"))
    }
}
