/*
 * Brackets a block with the stage's start and finish calls, in that order.
 */
package app.init.trace

internal inline fun InitTracing.trackStage(stage: InitStage, block: () -> Unit) {
    onStageStarted(stage)
    block()
    onStageFinished(stage)
}
