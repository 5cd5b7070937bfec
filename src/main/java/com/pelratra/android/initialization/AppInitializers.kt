/*
 * Packs each vararg list of initializers into one ordered startup step.
 */
package com.pelratra.android.initialization

fun AppInitializers(
    vararg steps: List<Initializer>,
) = steps.asList()
