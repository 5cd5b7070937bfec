/*
 * Pairs an ad repeat policy with a minimum spacing between results.
 */
package app.dralevik

data class TeldaVoConfiguration(
    val repeatMode: RepeatMode,
    val minResultSpacing: Int,
) {
    sealed class RepeatMode {
        object Unlimited : RepeatMode()
        object RepeatNone : RepeatMode()
        data class Repeat(val count: Int) : RepeatMode()
    }
}
