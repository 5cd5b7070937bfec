/*
 * The two traced startup stages; equal values match as map keys.
 */
package app.init.trace

import android.content.Context

sealed interface InitStage {
    data class Application(val appContext: Context) : InitStage
    data class Splash(val withMivaTro: Boolean) : InitStage
}
