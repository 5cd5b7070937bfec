/*
 * Times app startup in stages: onStageStarted opens a trace for the stage, and the Application
 * stage also opens an overall trace. onStageFinished closes the stage trace and, for a Splash
 * stage whose withMivaTro is false, also closes the overall trace. Open stage traces live in a map
 * keyed by stage value. The overall handle is cleared after any Splash finishes, so a later Splash
 * in the same process is named warm rather than cold.
 */
package app.init.trace

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

object InitTracing {

    const val ATTR_IS_DISPLAY_ON = "isDisplayOn"
    const val TRACE_SPLASH_INIT_COLD = "AppInitialization-Splash-Cold"
    const val TRACE_SPLASH_INIT_WARM = "AppInitialization-Splash-Warm"
    const val TRACE_APPLICATION_INIT = "AppInitialization-Application"
    const val TRACE_FULL_INIT = "AppInitialization"

    private val stageTransactions = mutableMapOf<InitStage, Any>()
    private var fullInitTransaction: Any? = null

    private fun getEndAttributes(stage: InitStage): Map<String, String> = when (stage) {
        is InitStage.Application -> mapOf(ATTR_IS_DISPLAY_ON to isDisplayOn(stage.appContext).toString())
        else -> emptyMap()
    }

    private fun getShouldBeginFullInitTrace(stage: InitStage): Boolean = when (stage) {
        is InitStage.Application -> true
        else -> false
    }

    private fun getShouldEndFullInitTrace(stage: InitStage): Boolean = when (stage) {
        is InitStage.Splash -> stage.withMivaTro.not()
        else -> false
    }

    private fun getTraceName(stage: InitStage): String = when (stage) {
        is InitStage.Application -> TRACE_APPLICATION_INIT
        is InitStage.Splash -> {
            // A running full init trace means the application stage started in this process.
            fullInitTransaction?.let { TRACE_SPLASH_INIT_COLD } ?: TRACE_SPLASH_INIT_WARM
        }
    }

    /**
     * True when any display reports STATE_ON; a null or empty display list gives false.
     */
    private fun isDisplayOn(context: Context): Boolean =
        (context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
            .displays
            .orEmpty()
            .any { it.state == Display.STATE_ON }

    private fun isLastStage(stage: InitStage): Boolean = stage is InitStage.Splash

    fun onStageFinished(stage: InitStage) {
        // remove returns null for a stage that was never started, so nothing is ended in that
        // case.
        stageTransactions.remove(stage)?.let {
            endTrace(it, getEndAttributes(stage))
        }

        if (getShouldEndFullInitTrace(stage)) {
            // The overall trace is ended with no attributes.
            fullInitTransaction?.let(::endTrace)
        }

        if (isLastStage(stage)) {
            fullInitTransaction = null
        }
    }

    fun onStageStarted(stage: InitStage) {
        if (getShouldBeginFullInitTrace(stage)) {
            fullInitTransaction = startTrace(TRACE_FULL_INIT)
        }

        val stageTransaction = startTrace(getTraceName(stage))
        stageTransactions[stage] = stageTransaction
    }
}
