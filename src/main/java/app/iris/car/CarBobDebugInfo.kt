package app.iris.car

/**
 * The name the car search provider model gives the provider's debug info.
 */
typealias CarBobDebugInfo = IrisCarBobDebugInfo
