package app.iris.car

/**
 * The name the car search models give an entry of the response's carFeatureMap.
 */
typealias CarFeature = IrisCarFeature
