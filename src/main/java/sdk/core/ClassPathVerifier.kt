/*
 * Checks that every named class can be found by this class's loader without initializing any of
 * them; an empty array passes.
 */
package sdk.core

import app.moengage.logging.Logger

class ClassPathVerifier {
    private val logTag = "Core_CoreUtility"

    fun verifyClassesOnPath(classPaths: Array<String>): Boolean {
        return try {
            classPaths.forEach {
                Class.forName(it, false, ClassPathVerifier::class.java.classLoader)
            }
            true
        } catch (e: Throwable) {
            Logger.print(1) { "$logTag verifyClassOnPath() : One of the ${classPaths.contentToString()} not found." }
            false
        }
    }
}
